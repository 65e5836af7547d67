// Stand-in for Minecraft 1.20.2 (not the game): a one-line text field; the cursor stays at the end.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public class EditBox extends AbstractWidget implements Renderable {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int textColor = 0xE0E0E0;
    @Nullable
    private Consumer<String> responder;
    @Nullable
    private Component hint;
    @Nullable
    private String suggestion;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setValue(String text) {
        // No filter is checked and no cursor is moved; Minecraft's EditBox ignores text its filter
        // rejects.
        this.value = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
        this.onValueChange(this.value);
    }

    public String getValue() {
        return this.value;
    }

    public void insertText(String text) {
        // Appends at the end; Minecraft's insertText inserts at the cursor and replaces any
        // selection.
        this.setValue(this.value + text);
    }

    private void onValueChange(String newText) {
        if (this.responder != null) this.responder.accept(newText);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (!this.isVisible() || !this.isFocused()) return false;
        // Inserts any char; Minecraft's EditBox takes only allowed chat characters, and only when
        // editable.
        this.insertText(Character.toString(codePoint));
        return true;
    }

    public void setMaxLength(int length) {
        this.maxLength = length;
        if (this.value.length() > length) {
            this.value = this.value.substring(0, length);
            this.onValueChange(this.value);
        }
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public void setSuggestion(@Nullable String suggestion) {
        this.suggestion = suggestion;
    }

    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!this.isVisible()) return;
        int textY = this.getY() + (this.height - 8) / 2;
        if (this.hint != null && this.value.isEmpty() && !this.isFocused()) {
            graphics.drawString(this.font, this.hint, this.getX() + 4, textY, this.textColor);
            return;
        }
        // Draws only text, with no border, background, cursor or selection, unlike Minecraft's
        // EditBox.
        int end = graphics.drawString(this.font, this.value, this.getX() + 4, textY, this.textColor);
        if (this.suggestion != null && !this.suggestion.isEmpty()) graphics.drawString(this.font, this.suggestion, end - 1, textY, 0xFF808080);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }
}
