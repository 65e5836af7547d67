/*
 * Checks that TagUtilities, built for one mod id and one registry key, gives each helper's tag its
 * expected namespace and that all the tags share that registry.
 */
package com.evladex.configapi.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import org.junit.jupiter.api.Test;

class TagUtilitiesTest {
    @Test
    void eachTagGetsItsNamespaceInTheOneRegistry() {
        ResourceKey<Registry<Object>> items = ResourceKey.createRegistryKey(new ResourceLocation("item"));
        TagUtilities<Object> tags = TagUtilities.create("othermod", items);

        // Ten tags cover every helper. mcTag is given one name that carries its own namespace.
        List<TagKey<Object>> created = List.of(tags.mcTag("logs"), tags.mcTag("c:logs"), tags.commonTag("logs"), tags.modTag("logs"), tags.configTag("logs"),
                tags.forgeTag("logs"), tags.neoforgeTag("logs"), tags.fabricTag("logs"), tags.quiltTag("logs"), tags.customTag("custom", "logs"));

        // mcTag("c:logs") keeps the c namespace rather than minecraft, so it matches
        // commonTag("logs").
        assertEquals(List.of("minecraft:logs", "c:logs", "c:logs", "othermod:logs", "configapi:logs", "forge:logs", "neoforge:logs", "fabric:logs", "quilt:logs", "custom:logs"),
                created.stream().map(tag -> tag.location().toString()).toList());
        // distinct reduces ten registry keys to one, so equality with [items] shows that every tag
        // uses the key passed to create.
        assertEquals(List.of(items), created.stream().map(TagKey::registry).distinct().toList());
    }
}
