// Stand-in for Minecraft 1.20.2 (not the game): plays no sound.
package net.minecraft.client.sounds;

public class SoundManager {
}
