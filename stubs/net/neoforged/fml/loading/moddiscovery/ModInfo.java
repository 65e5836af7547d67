// Stand-in for NeoForge 20.2 (not the loader): one [[mods]] entry of a META-INF/mods.toml on the
// class path, read with night-config as the loader reads it. getRoot (a member of the stand-in only)
// is the class path root that holds the mods.toml, the mod's own resource pack.
package net.neoforged.fml.loading.moddiscovery;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.neoforged.neoforgespi.language.IModInfo;

public class ModInfo implements IModInfo {
    private final String modId;
    private final String displayName;
    private final Optional<String> logoFile;
    private final boolean logoBlur;
    private final Map<String, Object> properties;
    private final Path root;

    public ModInfo(UnmodifiableConfig file, UnmodifiableConfig mod, Path root) {
        // Unchecked here; the loader requires a modId matching ^[a-z][a-z0-9_]{1,63}$.
        this.modId = mod.get("modId");
        this.displayName = mod.<String>getOptional("displayName").orElse(this.modId);
        this.logoFile = mod.<String>getOptional("logoFile").or(() -> file.getOptional("logoFile"));
        this.logoBlur = mod.<Boolean>getOptional("logoBlur").orElse(true);
        this.properties = file.<UnmodifiableConfig>getOptional(List.of("modproperties", this.modId)).map(UnmodifiableConfig::valueMap).orElse(Map.of());
        this.root = root;
    }

    @Override
    public String getModId() {
        return this.modId;
    }

    @Override
    public String getDisplayName() {
        return this.displayName;
    }

    @Override
    public Optional<String> getLogoFile() {
        return this.logoFile;
    }

    @Override
    public boolean getLogoBlur() {
        return this.logoBlur;
    }

    @Override
    public Map<String, Object> getModProperties() {
        return this.properties;
    }

    public Path getRoot() {
        return this.root;
    }
}
