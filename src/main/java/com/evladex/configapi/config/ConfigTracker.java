package com.evladex.configapi.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Every registered config, by mod and type. Mods register in parallel, so access is synchronized.
 */
public class ConfigTracker {
    private static final ConfigTracker INSTANCE = new ConfigTracker();

    /**
     * EnumMap keeps types in enum order; LinkedHashSet keeps registration order and ignores the
     * same Config added twice.
     */
    private final Map<String, Map<Config.ConfigType, LinkedHashSet<Config>>> configsByMod = new LinkedHashMap<>();

    private ConfigTracker() {
    }

    public static ConfigTracker get() {
        return INSTANCE;
    }

    synchronized void addConfig(Config config) {
        this.configsByMod.computeIfAbsent(config.getModId(), modId -> new EnumMap<>(Config.ConfigType.class))
                .computeIfAbsent(config.getType(), type -> new LinkedHashSet<>())
                .add(config);
    }

    /**
     * Mod id to type to configs: mods and configs in registration order, types in enum order.
     * Read-only at the top level.
     */
    public synchronized Map<String, Map<Config.ConfigType, LinkedHashSet<Config>>> getConfigsByMod() {
        // The inner maps and sets are the live ones; callers must not change them.
        return Collections.unmodifiableMap(this.configsByMod);
    }

    synchronized List<Config> getConfigs(Config.ConfigType type) {
        List<Config> configs = new ArrayList<>();
        // Builds a new list under the lock, so callers can iterate it while other mods register.
        this.configsByMod.values().forEach(types -> configs.addAll(types.getOrDefault(type, new LinkedHashSet<>())));
        return configs;
    }

    /**
     * @return the config, or null if the mod has none with that file name
     */
    synchronized Config getConfig(String modId, String fileName) {
        // Searches only that mod's configs, across all types.
        return this.configsByMod.getOrDefault(modId, Map.of()).values().stream()
                .flatMap(LinkedHashSet::stream)
                .filter(config -> config.getFileName().equals(fileName))
                .findFirst().orElse(null);
    }
}
