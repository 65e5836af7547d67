/*
 * Draws a two-state checkbox whose sprite follows its checked flag and whether it is hovered or
 * focused. The flag changes on a press, or through setChecked, which does not run the press
 * callback.
 */
package com.evladex.configapi.client.screen.widget;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * A 20x20 checkbox drawn with the game's checkbox sprites. A press flips it, then calls onPress.
 */
public class CheckBoxButton extends Button {
    private static final ResourceLocation CHECKBOX = new ResourceLocation("widget/checkbox");
    private static final ResourceLocation CHECKBOX_HIGHLIGHTED = new ResourceLocation("widget/checkbox_highlighted");
    private static final ResourceLocation CHECKBOX_SELECTED = new ResourceLocation("widget/checkbox_selected");
    private static final ResourceLocation CHECKBOX_SELECTED_HIGHLIGHTED = new ResourceLocation("widget/checkbox_selected_highlighted");

    /**
     * Starts false, so a caller showing a stored value must call setChecked after construction.
     */
    private boolean checked;

    public CheckBoxButton(int x, int y, Button.OnPress onPress) {
        super(x, y, 20, 20, Component.empty(), onPress, DEFAULT_NARRATION);
    }

    @Override
    public void onPress() {
        // Flipped before the callback runs, so the callback reads the new state.
        this.checked = !this.checked;
        super.onPress();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Checked and highlighted choose independently; for example, checked but not hovered or
        // focused gives the plain selected sprite.
        ResourceLocation sprite = this.checked
                ? (this.isHoveredOrFocused() ? CHECKBOX_SELECTED_HIGHLIGHTED : CHECKBOX_SELECTED)
                : (this.isHoveredOrFocused() ? CHECKBOX_HIGHLIGHTED : CHECKBOX);
        graphics.blitSprite(sprite, this.getX(), this.getY(), this.getWidth(), this.getHeight());
    }
}
