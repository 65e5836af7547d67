// Stand-in for Minecraft 1.20.2 (not the game): the saves folder could not be read.
package net.minecraft.world.level.storage;

import net.minecraft.network.chat.Component;

public class LevelStorageException extends RuntimeException {
    public LevelStorageException(Component message) {
        super(message.getString());
    }
}
