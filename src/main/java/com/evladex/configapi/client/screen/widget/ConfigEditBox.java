package com.evladex.configapi.client.screen.widget;

import com.evladex.configapi.config.ConfigValueTypes;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

/**
 * An edit box named after its config value's key. Its text turns red while it is invalid.
 */
public class ConfigEditBox<T> extends EditBox {
    private static final int VALID_COLOR = 0xE0E0E0;
    private static final int INVALID_COLOR = 0xFF5555;

    public ConfigEditBox(Font font, int x, int y, int width, int height, ConfigValueTypes.ConfigValue<T> config) {
        // The message is the key, so narration names the value being edited.
        super(font, x, y, width, height, Component.literal(config.getKey()));
        // A list's text is longer than the 32 characters an edit box takes by default.
        this.setMaxLength(Integer.MAX_VALUE);
    }

    /**
     * Only recolors; the text is kept, so the caller decides validity.
     */
    public void setValid(boolean valid) {
        this.setTextColor(valid ? VALID_COLOR : INVALID_COLOR);
    }
}
