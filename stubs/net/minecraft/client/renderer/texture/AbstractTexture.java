// Stand-in for Minecraft 1.20.2 (not the game): a texture; no GPU behind it.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture {
    public void bind() {
    }
}
