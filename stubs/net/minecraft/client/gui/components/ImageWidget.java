// Stand-in for Minecraft 1.20.2 (not the game): a picture on a screen.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public abstract class ImageWidget extends AbstractWidget {
    ImageWidget(int x, int y, int width, int height) {
        super(x, y, width, height, Component.empty());
    }

    public static ImageWidget texture(int width, int height, ResourceLocation texture, int textureWidth, int textureHeight) {
        return new ImageWidget(0, 0, width, height) {
            @Override
            protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
                graphics.blit(texture, this.getX(), this.getY(), 0.0F, 0.0F, this.getWidth(), this.getHeight(), textureWidth, textureHeight);
            }
        };
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }
}
