// Stand-in for Minecraft 1.20.2 (not the game): a player.
package net.minecraft.world.entity.player;

public abstract class Player {
}
