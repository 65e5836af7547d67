package com.evladex.configapi.config;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;

/**
 * Loads and unloads the registered configs as the game starts and servers come and go.
 */
public class ConfigEvents {
    private ConfigEvents() {
    }

    /**
     * Client setup: every CLIENT and COMMON config gets its data, reads its file and writes it back
     * (so a missing file is made with the defaults and comments).
     */
    public static void onClientLoad() {
        ConfigTracker.get().getConfigs(Config.ConfigType.CLIENT).forEach(ConfigEvents::loadConfig);
        ConfigTracker.get().getConfigs(Config.ConfigType.COMMON).forEach(ConfigEvents::loadConfig);
    }

    /**
     * Server start: every SERVER config moves to {@code <world folder>/serverconfig} and loads
     * there; COMMON configs without data (a dedicated server has no client setup) load too.
     */
    public static void onServerLoad(MinecraftServer server) {
        // The folder is per world, so each world keeps its own server values.
        Path folder = server.getWorldPath(LevelResource.ROOT).resolve("serverconfig");
        for (Config config : ConfigTracker.get().getConfigs(Config.ConfigType.SERVER)) {
            config.setConfigFile(folder);
            loadConfig(config);
        }
        for (Config config : ConfigTracker.get().getConfigs(Config.ConfigType.COMMON)) {
            // Skipped when client setup already loaded it, as in single player, so it is not read
            // twice.
            if (config.getConfigData() == null) loadConfig(config);
        }
    }

    /**
     * Server stop: SERVER configs drop their data.
     */
    public static void onUnloadServer() {
        // With null data, save only warns and getConfigSync skips them until the next server load.
        ConfigTracker.get().getConfigs(Config.ConfigType.SERVER).forEach(config -> config.setConfigData(null));
    }

    private static void loadConfig(Config config) {
        // Order matters: data first since load needs it, then read, then write so the file gains
        // missing keys and drops unknown ones.
        config.setConfigData(config.configureConfigData(config.getConfigurator()));
        config.load();
        config.save();
    }
}
