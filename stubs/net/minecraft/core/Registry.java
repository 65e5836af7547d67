// Stand-in for Minecraft 1.20.2 (not the game): only the type that registry keys name.
package net.minecraft.core;

public interface Registry<T> {
}
