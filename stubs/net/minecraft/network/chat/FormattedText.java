// Stand-in for Minecraft 1.20.2 (not the game): text with a plain string form.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
