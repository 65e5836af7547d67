/*
 * An edit box for the config screen that draws a 20 by 20 icon at its right edge: a magnifier
 * while the text is empty and a cancel icon once text is present, each with a highlighted texture
 * when the cursor is over it. A right click, or a click on the icon, empties the text instead of
 * passing the click on. Focus is dropped when Enter is pressed or when the box is hit-tested with
 * a position outside it. updateSearchTextFieldSuggestion looks up the first entry whose name
 * contains the typed text and shows the rest of that name as the greyed suggestion.
 */
package com.evladex.configapi.client.screen.widget;

import com.evladex.configapi.client.screen.list.ValueList;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * Search bar used for the config screen.
 */
public class SearchBox extends EditBox {

    private static final ResourceLocation SEARCH_MAGNIFIER = new ResourceLocation("configapi", "textures/gui/widget/search_magnifier.png");
    private static final ResourceLocation SEARCH_MAGNIFIER_HIGHLIGHTED = new ResourceLocation("configapi", "textures/gui/widget/search_magnifier_highlighted.png");
    private static final ResourceLocation CANCEL = new ResourceLocation("configapi", "textures/gui/widget/cancel.png");
    private static final ResourceLocation CANCEL_HIGHLIGHTED = new ResourceLocation("configapi", "textures/gui/widget/cancel_highlighted.png");

    public SearchBox(Font font, int x, int y, int width, int height) {
        super(font, x, y, width, height, Component.translatable("itemGroup.search"));

        this.setHint(Component.literal("Search...").withStyle(ChatFormatting.DARK_GRAY));
        this.setTooltip(Tooltip.create(Component.literal("Search for the tooltip with '#'")));
        // The tooltip gets a long delay so that it appears only when the cursor rests on the box.
        this.setTooltipDelay(10000);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Button 1 (right click) clears the text wherever the cursor is, as long as the box is
        // visible; any other button clears only over the icon. In both cases the click is reported
        // as handled and the base handling is skipped.
        if (this.visible && (button == 1 || isMouseOverImage(mouseX, mouseY))) {
            setValue("");
            return true;
        }

        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        // The bounds are half-open, so a box at x 10 with width 100 covers x 10 up to but not
        // including 110.
        boolean isMouseCurrentlyOver = this.visible && mouseX >= this.getX() && mouseX < this.getX() + this.width && mouseY >= this.getY() && mouseY < this.getY() + this.height;
        // Because this runs on every hover query, asking with a position outside the box unfocuses
        // it as a side effect.
        if (!isMouseCurrentlyOver && this.isFocused()) {
            this.setFocused(false);
        }

        return isMouseCurrentlyOver;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == InputConstants.KEY_RETURN) {
            // Enter gives up focus, but the key still reaches the base handler afterwards.
            this.setFocused(false);
        }

        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void renderWidget(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.renderWidget(graphics, mouseX, mouseY, partialTicks);

        ResourceLocation texture;
        // The icon follows the text state: cancel when text exists, magnifier when empty.
        if (!isTextFiledEmpty()) {
            texture = isHovered() && isMouseOverImage(mouseX, mouseY) ? CANCEL_HIGHLIGHTED : CANCEL;
        } else {
            texture = isHovered() && isMouseOverImage(mouseX, mouseY) ? SEARCH_MAGNIFIER_HIGHLIGHTED : SEARCH_MAGNIFIER;
        }

        // The whole 20 by 20 texture is drawn over the last 20 pixels of the box, starting at its
        // top edge whatever the box height is.
        graphics.blit(texture, this.getX() + this.getWidth() - 20, this.getY(), 0, 0, 20, 20, 20, 20);
    }

    public boolean isMouseOverImage(double mouseX, double mouseY) {
        int imageX = getX() + getWidth() - 20;
        int imageY = getY();
        int imageWidth = 20;
        int imageHeight = 20;
        // Uses the same rectangle as the blit above, so clicks line up with the drawn icon.
        return this.isVisible() && mouseX >= imageX && mouseX < imageX + imageWidth && mouseY >= imageY && mouseY < imageY + imageHeight;
    }

    public boolean isTextFiledEmpty() {
        return this.getValue().isEmpty();
    }

    /**
     * The match ignores case, and the suggestion is the part of the found name after the matched
     * text. For names "Colors" and "Tooltip" and search "lo", "Colors" is found first, the match
     * starts at index 2, and the suggestion becomes "rs". Empty text or no match clears the
     * suggestion. The suggestion is set on the searchBox argument, not on this box.
     */
    public void updateSearchTextFieldSuggestion(SearchBox searchBox, String searchText, List<? extends ValueList.Entry<?>> entries) {
        if (!searchText.isEmpty()) {
            Optional<? extends ValueList.Entry<?>> optional = entries.stream()
                    .filter(info -> info.getEntryName().toLowerCase().contains(searchText.toLowerCase())).findFirst();

            if (optional.isPresent()) {
                String displayName = optional.get().getEntryName();
                int index = displayName.toLowerCase().indexOf(searchText.toLowerCase());
                searchBox.setSuggestion(displayName.substring(index + searchText.length()));
            } else {
                searchBox.setSuggestion("");
            }
        } else {
            searchBox.setSuggestion("");
        }
    }
}
