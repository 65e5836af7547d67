/*
 * Sample server config with two top-level values and a number inside a pushed category. Each
 * static field stays null until configure runs.
 */
package com.evladex.configapi.example;

import com.evladex.configapi.config.Config;
import com.evladex.configapi.config.ConfigBuilder;
import com.evladex.configapi.config.ConfigValueTypes;
import com.evladex.configapi.config.IConfigurator;

import net.minecraft.ChatFormatting;

/**
 * Example config registered for the server side {@link Config.ConfigType}.
 *
 * @see IConfigurator
 * @see ConfigBuilder
 */
public class ExampleServerConfig implements IConfigurator {
    public static ConfigValueTypes.EnumValue<ChatFormatting> Colors;
    public static ConfigValueTypes.StringValue Tooltip;
    public static ConfigValueTypes.NumberValue<Double> NumberValue;

    @Override
    public void configure(ConfigBuilder builder) {
        Colors = builder.defineEnum("Colors", ChatFormatting.AQUA);
        Tooltip = builder.define("Tooltip", "LOL");

        // Values defined between push and pop belong to this category.
        builder.push("Test Server Category Config");

        // A double with default 2.0, limited to the range -20.0 to 12.0.
        NumberValue = builder.defineInRange("NumberValue", 2.0, -20.0, 12.0);

        builder.pop();
    }
}
