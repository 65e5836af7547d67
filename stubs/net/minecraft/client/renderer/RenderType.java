// Stand-in for Minecraft 1.20.2 (not the game): no rendering.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType GUI_OVERLAY = new RenderType();

    public static RenderType guiOverlay() {
        return GUI_OVERLAY;
    }
}
