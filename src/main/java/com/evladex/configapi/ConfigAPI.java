/*
 * Holds the mod id, a shared logger and a "cfg" string constant, and registers the example configs
 * with the ConfigRegister singleton when init runs.
 */
package com.evladex.configapi;

import com.evladex.configapi.config.Config;
import com.evladex.configapi.config.ConfigRegister;
import com.evladex.configapi.example.ClientConfigs;
import com.evladex.configapi.example.ExampleConfig;
import com.evladex.configapi.example.ExampleExperimentalConfig;
import com.evladex.configapi.example.ExampleServerConfig;
import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

public class ConfigAPI {
    public static final String MOD_ID = "configapi";
    public static final Logger LOGGER = LogUtils.getLogger();
    public static final String fileFormat = "cfg";

    public static void init() {
        ConfigRegister.get().registerConfig(Config.ConfigType.CLIENT, ClientConfigs::new, ConfigAPI.MOD_ID);
        // Of the four registrations, only this one passes an extra "COMMON2" argument after the
        // mod id; the other COMMON registration below omits it.
        ConfigRegister.get().registerConfig(Config.ConfigType.COMMON, ExampleExperimentalConfig::new, ConfigAPI.MOD_ID, "COMMON2");
        ConfigRegister.get().registerConfig(Config.ConfigType.COMMON, ExampleConfig::new, ConfigAPI.MOD_ID);
        ConfigRegister.get().registerConfig(Config.ConfigType.SERVER, ExampleServerConfig::new, ConfigAPI.MOD_ID);
    }
}
