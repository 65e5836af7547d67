// Stand-in for Minecraft 1.20.2 (not the game): a server over one world folder; it runs nothing.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
    private final Path worldFolder;

    public MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder;
    }

    public Path getWorldPath(LevelResource resource) {
        return this.worldFolder.resolve(resource.getId()).normalize();
    }
}
