/*
 * Renders one texture scaled to fill the widget's bounds, and gives no narration.
 */
package com.evladex.configapi.client.screen.widget;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws a texture, such as the mod's logo, stretched over the widget.
 */
public class IconWidget extends AbstractWidget {
    private final ResourceLocation texture;

    public IconWidget(int x, int y, int width, int height, Component message, ResourceLocation texture) {
        super(x, y, width, height, message);
        this.texture = texture;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // The widget size is passed as both the drawn region and the texture size, so the whole
        // texture is stretched over the widget, whatever its pixel size.
        graphics.blit(this.texture, this.getX(), this.getY(), 0.0F, 0.0F, this.getWidth(), this.getHeight(), this.getWidth(), this.getHeight());
    }

    /**
     * Left empty, so narration gets nothing from this widget.
     */
    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }
}
