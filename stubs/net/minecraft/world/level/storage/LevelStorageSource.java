// Stand-in for Minecraft 1.20.2 (not the game): the worlds of a saves folder. Every sub-folder with a
// level.dat is a world; its id and name are the folder's name and it was last played when its
// level.dat was last written (the stand-in reads no NBT).
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;

public class LevelStorageSource {
    private final Path baseDir;

    private LevelStorageSource(Path baseDir) {
        this.baseDir = baseDir;
    }

    public static LevelStorageSource createDefault(Path savesDir) {
        return new LevelStorageSource(savesDir);
    }

    public LevelCandidates findLevelCandidates() throws LevelStorageException {
        if (!Files.isDirectory(this.baseDir)) return new LevelCandidates(List.of());
        try (Stream<Path> paths = Files.list(this.baseDir)) {
            return new LevelCandidates(paths.map(LevelDirectory::new).filter(level -> Files.isRegularFile(level.dataFile())).toList());
        } catch (IOException e) {
            throw new LevelStorageException(Component.translatable("selectWorld.load_folder_access"));
        }
    }

    public CompletableFuture<List<LevelSummary>> loadLevelSummaries(LevelCandidates candidates) {
        return CompletableFuture.supplyAsync(() -> candidates.levels().stream().map(level -> {
            try {
                long lastPlayed = Files.getLastModifiedTime(level.dataFile()).toMillis();
                return new LevelSummary(level.directoryName(), level.directoryName(), lastPlayed, level.iconFile());
            } catch (IOException e) {
                // One unreadable world fails the whole future here; the game skips or marks that
                // world.
                throw new LevelStorageException(Component.literal(e.getMessage()));
            }
        }).toList());
    }

    public Path getLevelPath(String saveName) {
        return this.baseDir.resolve(saveName);
    }

    public record LevelCandidates(List<LevelDirectory> levels) {
    }

    public record LevelDirectory(Path path) {
        public String directoryName() {
            return this.path.getFileName().toString();
        }

        public Path dataFile() {
            return this.path.resolve("level.dat");
        }

        public Path iconFile() {
            return this.path.resolve("icon.png");
        }
    }
}
