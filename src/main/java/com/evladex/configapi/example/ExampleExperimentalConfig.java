/*
 * Defines one top-level boolean and a Rendering category that holds a range-checked double and a
 * nested Fog category, which gives the screens two levels of folders. Pushes are undone in reverse
 * order, Fog first and then Rendering. The screen tests walk this tree and use RenderScale for
 * their range checks.
 */
package com.evladex.configapi.example;

import com.evladex.configapi.config.ConfigBuilder;
import com.evladex.configapi.config.ConfigValueTypes;
import com.evladex.configapi.config.IConfigurator;

import java.util.List;

import net.minecraft.ChatFormatting;

/**
 * Second example config registered as COMMON (file name "COMMON2"): categories two levels deep.
 */
public class ExampleExperimentalConfig implements IConfigurator {
    public static ConfigValueTypes.BooleanValue ExperimentalFeatures;
    public static ConfigValueTypes.NumberValue<Double> RenderScale;
    public static ConfigValueTypes.EnumValue<ChatFormatting> FogColor;
    public static ConfigValueTypes.ListValue FogLayers;

    @Override
    public void configure(ConfigBuilder builder) {
        builder.comment("Turns on the experimental features");
        ExperimentalFeatures = builder.define("ExperimentalFeatures", false);

        builder.comment("Experimental rendering");
        builder.push("Rendering");

        builder.comment("Scale of the experimental renderer");
        // Default 1.0 with a range of 0.5 to 2.0; the tests type 5, which lies outside it, and
        // 1.5, which lies inside it.
        RenderScale = builder.defineInRange("RenderScale", 1.0, 0.5, 2.0);

        // A category inside a category: its path is [Rendering, Fog].
        builder.comment("Experimental fog");
        builder.push("Fog");

        FogColor = builder.defineEnum("FogColor", ChatFormatting.GRAY);
        builder.comment("Heights with fog, from low to high");
        FogLayers = builder.defineList("FogLayers", List.of("low", "high"));

        // The two pops unwind Fog and then Rendering, leaving the builder at the top level.
        builder.pop();
        builder.pop();
    }
}
