// Stand-in for Minecraft 1.20.2 (not the game): marks that a world is open.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
