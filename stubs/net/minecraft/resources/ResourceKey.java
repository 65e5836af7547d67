// Stand-in for Minecraft 1.20.2 (not the game): a registry name and a location.
package net.minecraft.resources;

import net.minecraft.core.Registry;

/**
 * Not interned, unlike the game.
 */
public class ResourceKey<T> {
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
        return new ResourceKey<>(new ResourceLocation("root"), location);
    }
}
