// Stand-in for Minecraft 1.20.2 (not the game): the client's screen, world and services. The GUI is
// 640x360 (a 1280x720 window at GUI scale 2). setLocalServer is a member of the stand-in only: the
// launcher calls it while its single-player server runs.
package net.minecraft.client;

import java.nio.file.Path;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.level.storage.LevelStorageSource;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static Minecraft instance;

    public final Font font = new Font();
    @Nullable
    public ClientLevel level;
    @Nullable
    public Screen screen;
    private final TextureManager textureManager = new TextureManager();
    private final SoundManager soundManager = new SoundManager();
    private final LevelStorageSource levelSource;
    private boolean isLocalServer;

    public Minecraft(Path gameDirectory) {
        instance = this;
        this.levelSource = LevelStorageSource.createDefault(gameDirectory.resolve("saves"));
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreen(@Nullable Screen screen) {
        if (this.screen != null) this.screen.removed();
        this.screen = screen;
        // Null leaves no screen here; Minecraft opens the title screen when no world is loaded.
        if (screen != null) screen.init(this, 640, 360);
    }

    public boolean isLocalServer() {
        return this.isLocalServer;
    }

    public void setLocalServer(boolean isLocalServer) {
        this.isLocalServer = isLocalServer;
    }

    public LevelStorageSource getLevelSource() {
        return this.levelSource;
    }

    public TextureManager getTextureManager() {
        return this.textureManager;
    }

    public SoundManager getSoundManager() {
        return this.soundManager;
    }
}
