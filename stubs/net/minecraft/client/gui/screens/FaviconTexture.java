// Stand-in for Minecraft 1.20.2 (not the game): a world's or server's 64x64 icon texture.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.Locale;

import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class FaviconTexture {
    private static final ResourceLocation MISSING_LOCATION = new ResourceLocation("textures/misc/unknown_server.png");

    private final TextureManager textureManager;
    private final ResourceLocation textureLocation;
    @Nullable
    private DynamicTexture texture;

    private FaviconTexture(TextureManager textureManager, ResourceLocation textureLocation) {
        this.textureManager = textureManager;
        this.textureLocation = textureLocation;
    }

    public static FaviconTexture forWorld(TextureManager textureManager, String worldId) {
        StringBuilder name = new StringBuilder();
        worldId.toLowerCase(Locale.ROOT).chars().forEach(c -> name.append(ResourceLocation.validPathChar((char) c) ? (char) c : '_'));
        // Hashes with String.hashCode; Minecraft uses a SHA-1 of the world name, so these paths
        // differ from the game's.
        return new FaviconTexture(textureManager, new ResourceLocation("minecraft", "worlds/" + name + "/" + Integer.toHexString(worldId.hashCode()) + "/icon"));
    }

    public void upload(NativeImage image) {
        if (image.getWidth() != 64 || image.getHeight() != 64) {
            image.close();
            throw new IllegalArgumentException("Icon must be 64x64, but was " + image.getWidth() + "x" + image.getHeight());
        }
        // Makes a new texture on each upload; Minecraft reuses its existing texture and refuses
        // uploads once closed.
        this.texture = new DynamicTexture(image);
        this.textureManager.register(this.textureLocation, this.texture);
    }

    public ResourceLocation textureLocation() {
        return this.texture != null ? this.textureLocation : MISSING_LOCATION;
    }
}
