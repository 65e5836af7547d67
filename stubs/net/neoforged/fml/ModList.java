// Stand-in for NeoForge 20.2 (not the loader): the mods whose META-INF/mods.toml is on the class path.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;

import net.neoforged.fml.loading.moddiscovery.ModInfo;

public class ModList {
    private static ModList instance;

    private final List<ModContainer> mods;

    private ModList(List<ModContainer> mods) {
        this.mods = mods;
    }

    public static synchronized ModList get() {
        // Filled on first call from the class path, in resource order. The game's list is filled
        // by the loader, which sorts mods by dependencies and fails on duplicate ids, while here a
        // repeated id just finds the first.
        if (instance == null) instance = new ModList(discoverMods());
        return instance;
    }

    private static List<ModContainer> discoverMods() {
        List<ModContainer> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ModList.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    UnmodifiableConfig file = new TomlParser().parse(reader);
                    Path root = Path.of(url.toURI()).getParent().getParent();
                    for (UnmodifiableConfig mod : file.<List<UnmodifiableConfig>>get("mods")) {
                        mods.add(new ModContainer(new ModInfo(file, mod, root)));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return mods;
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return this.mods.stream().filter(mod -> mod.getModId().equals(modId)).findFirst();
    }

    public void forEachModContainer(BiConsumer<String, ModContainer> consumer) {
        this.mods.forEach(mod -> consumer.accept(mod.getModId(), mod));
    }
}
