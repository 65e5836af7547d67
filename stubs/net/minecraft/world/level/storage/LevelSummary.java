// Stand-in for Minecraft 1.20.2 (not the game): what the world list shows of a world.
package net.minecraft.world.level.storage;

import java.nio.file.Path;

import net.minecraft.network.chat.Component;

public class LevelSummary {
    private final String levelId;
    private final String levelName;
    private final long lastPlayed;
    private final Path icon;

    public LevelSummary(String levelId, String levelName, long lastPlayed, Path icon) {
        this.levelId = levelId;
        this.levelName = levelName;
        this.lastPlayed = lastPlayed;
        this.icon = icon;
    }

    public String getLevelId() {
        return this.levelId;
    }

    public String getLevelName() {
        return this.levelName;
    }

    public long getLastPlayed() {
        return this.lastPlayed;
    }

    public Path getIcon() {
        return this.icon;
    }

    /**
     * This is fixed English text for every world, while the game builds this line from the world's
     * own settings.
     */
    public Component getInfo() {
        return Component.literal("Survival Mode");
    }
}
