// Stand-in for NeoForge 20.2 (not the loader): each mod's resource pack, over its class path root.
package net.neoforged.neoforge.resource;

import java.util.Optional;

import net.minecraft.server.packs.PathPackResources;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.moddiscovery.ModInfo;

public class ResourcePackLoader {
    public static Optional<PathPackResources> getPackFor(String modId) {
        // Builds a new pack on every call, unlike NeoForge, which returns the pack it made while
        // loading mods.
        return ModList.get().getModContainerById(modId).map(mod -> new PathPackResources("mod:" + modId, ((ModInfo) mod.getModInfo()).getRoot(), false));
    }
}
