// Stand-in for Minecraft 1.20.2 (not the game): textures by location; nothing is loaded from disk.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> byPath = new HashMap<>();
    private final Map<String, Integer> prefixRegister = new HashMap<>();

    public void register(ResourceLocation path, AbstractTexture texture) {
        this.byPath.put(path, texture);
    }

    public ResourceLocation register(String name, DynamicTexture texture) {
        int count = this.prefixRegister.merge(name, 1, Integer::sum);
        ResourceLocation location = new ResourceLocation(String.format(Locale.ROOT, "dynamic/%s_%d", name, count));
        this.register(location, texture);
        return location;
    }

    /** Only what was registered: the stand-in loads no texture files. */
    @Nullable
    public AbstractTexture getTexture(ResourceLocation path) {
        return this.byPath.get(path);
    }
}
