// Stand-in for Minecraft 1.20.2 (not the game): the stand-in narrates nothing.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
