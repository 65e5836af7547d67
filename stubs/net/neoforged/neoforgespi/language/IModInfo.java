// Stand-in for NeoForge 20.2 (not the loader): what a mod's mods.toml says of it.
package net.neoforged.neoforgespi.language;

import java.util.Map;
import java.util.Optional;

public interface IModInfo {
    String getModId();

    String getDisplayName();

    Optional<String> getLogoFile();

    boolean getLogoBlur();

    Map<String, Object> getModProperties();
}
