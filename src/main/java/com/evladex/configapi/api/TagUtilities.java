/*
 * Builds TagKeys for one registry. Each method wraps a ResourceLocation in TagKey.create, using
 * the registry key given to create. The methods differ only in namespace: the vanilla default,
 * "c", the stored mod id, this library's MOD_ID, fixed loader names, or one the caller supplies.
 */
package com.evladex.configapi.api;

import com.evladex.configapi.ConfigAPI;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

@SuppressWarnings("unused")
public class TagUtilities<T> {

    private final String modId;
    private final ResourceKey<? extends Registry<T>> resourceKey;

    /**
     * Private, so instances come only from create, which fixes the mod id and registry key for
     * every tag made afterwards.
     */
    private TagUtilities(String modId, ResourceKey<? extends Registry<T>> resourceKey) {
        this.modId = modId;
        this.resourceKey = resourceKey;

    }

    public static <T> TagUtilities<T> create(String modId, ResourceKey<? extends Registry<T>> resourceKey) {
        return new TagUtilities<>(modId, resourceKey);
    }

    /**
     * The one-argument ResourceLocation takes its namespace from the name itself, so "logs" lands
     * in the default namespace while "ns:logs" keeps ns.
     */
    public TagKey<T> mcTag(String name) {
        return TagKey.create(resourceKey, new ResourceLocation(name));
    }

    public TagKey<T> commonTag(String name) {
        return TagKey.create(resourceKey, new ResourceLocation("c", name));
    }

    public TagKey<T> modTag(String name) {
        return TagKey.create(resourceKey, new ResourceLocation(modId, name));
    }

    public TagKey<T> configTag(String name) {
        return TagKey.create(resourceKey, new ResourceLocation(ConfigAPI.MOD_ID, name));
    }

    public TagKey<T> forgeTag(String name) {
        return TagKey.create(resourceKey, new ResourceLocation("forge", name));
    }

    public TagKey<T> neoforgeTag(String name) {
        return TagKey.create(resourceKey, new ResourceLocation("neoforge", name));
    }

    public TagKey<T> fabricTag(String name) {
        return TagKey.create(resourceKey, new ResourceLocation("fabric", name));
    }

    public TagKey<T> quiltTag(String name) {
        return TagKey.create(resourceKey, new ResourceLocation("quilt", name));
    }

    /**
     * The parameter shadows the modId field, so the stored mod id plays no part here.
     */
    public TagKey<T> customTag(String modId, String name) {
        return TagKey.create(resourceKey, new ResourceLocation(modId, name));
    }
}
