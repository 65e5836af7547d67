// Stand-in for Minecraft 1.20.2 (not the game): every character is 6 pixels wide.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    public int width(String text) {
        return text.length() * 6;
    }

    public int width(FormattedText text) {
        return this.width(text.getString());
    }
}
