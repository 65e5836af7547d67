package com.evladex.configapi.config;

import com.evladex.configapi.ConfigAPI;

import java.util.function.Supplier;

/**
 * Where mods register their configs, usually from their constructor.
 */
public class ConfigRegister {
    private static final ConfigRegister INSTANCE = new ConfigRegister();

    private ConfigRegister() {
    }

    public static ConfigRegister get() {
        return INSTANCE;
    }

    /**
     * Registers a config in the file {@code <modId>-<type.extension()>.cfg}.
     */
    public void registerConfig(Config.ConfigType type, Supplier<IConfigurator> configurator, String modId) {
        this.registerConfig(type, configurator, modId, type.extension());
    }

    /**
     * Registers a config in the file {@code <modId>-<name>.cfg}, so a mod can have several configs
     * of one type.
     */
    public void registerConfig(Config.ConfigType type, Supplier<IConfigurator> configurator, String modId, String name) {
        // e.g. mod "foo" with type CLIENT gives "foo-client." followed by ConfigAPI.fileFormat.
        String fileName = modId + "-" + name + "." + ConfigAPI.fileFormat;
        // The supplier is called once, here.
        ConfigTracker.get().addConfig(new Config(type, modId, fileName, configurator.get()));
    }
}
