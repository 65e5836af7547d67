// Stand-in for Minecraft 1.20.2 (not the game): draws nothing, but keeps the text drawn so that a
// run can read what a screen shows (getDrawnText, a member of the stand-in only).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final List<String> drawnText = new ArrayList<>();

    public List<String> getDrawnText() {
        return this.drawnText;
    }

    /**
     * Records the text and draws nothing, unlike the game, which renders it; the returned end x
     * uses the stub font's width.
     */
    public int drawString(Font font, String text, int x, int y, int color) {
        this.drawnText.add(text);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return this.drawString(font, text.getString(), x, y, color);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        this.drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        this.drawCenteredString(font, text.getString(), x, y, color);
    }

    public void setColor(float red, float green, float blue, float alpha) {
    }

    /**
     * fill, fillGradient, setColor and the blits do nothing in this stub, where the game draws.
     */
    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    public void fillGradient(RenderType renderType, int x1, int y1, int x2, int y2, int colorFrom, int colorTo, int z) {
    }

    public void blit(ResourceLocation atlas, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
    }

    public void blit(ResourceLocation atlas, int x, int y, int blitOffset, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
    }
}
