// Stand-in for Minecraft 1.20.2 (not the game): a resource pack over a folder.
package net.minecraft.server.packs;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.packs.resources.IoSupplier;

import org.jetbrains.annotations.Nullable;

public class PathPackResources implements PackResources {
    private final Path root;

    /**
     * The pack name and built-in flag are dropped here, while the game's pack keeps both.
     */
    public PathPackResources(String name, Path root, boolean isBuiltin) {
        this.root = root;
    }

    @Nullable
    @Override
    public IoSupplier<InputStream> getRootResource(String... elements) {
        Path path = this.root;
        for (String element : elements) path = path.resolve(element);
        return Files.isRegularFile(path) ? IoSupplier.create(path) : null;
    }

    @Override
    public void close() {
    }
}
