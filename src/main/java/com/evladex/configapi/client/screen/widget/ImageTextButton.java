/*
 * Replaces the button's label drawing with an icon at the left edge, centered vertically, and the
 * message 2 pixels to its right. The parent still draws the button background.
 */
package com.evladex.configapi.client.screen.widget;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * A button with an icon at its left and its message beside the icon.
 */
public class ImageTextButton extends Button {
    private final ResourceLocation icon;
    private final int iconWidth;
    private final int iconHeight;

    public ImageTextButton(int x, int y, int width, int height, Component message, ResourceLocation icon, int iconWidth, int iconHeight, Button.OnPress onPress) {
        super(x, y, width, height, message, onPress, DEFAULT_NARRATION);
        this.icon = icon;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
    }

    @Override
    public void renderString(GuiGraphics graphics, Font font, int color) {
        // Vertical centering: a 20-high button with a 16-high icon puts the icon 2 pixels below
        // the top.
        graphics.blit(this.icon, this.getX(), this.getY() + (this.getHeight() - this.iconHeight) / 2, 0.0F, 0.0F, this.iconWidth, this.iconHeight, this.iconWidth, this.iconHeight);
        // The text is centered as if 8 pixels tall, and it starts after the icon width plus a
        // 2-pixel gap.
        graphics.drawString(font, this.getMessage(), this.getX() + this.iconWidth + 2, this.getY() + (this.getHeight() - 8) / 2, color);
    }
}
