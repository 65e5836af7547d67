/*
 * Declares four client display options through the builder and keeps each returned handle in a
 * static field that screen code can read. Each comment call comes just before the define it
 * describes.
 */
package com.evladex.configapi.example;

import com.evladex.configapi.config.ConfigBuilder;
import com.evladex.configapi.config.ConfigValueTypes;
import com.evladex.configapi.config.IConfigurator;

import net.minecraft.ChatFormatting;

/**
 * This mod's own client options, read by the config screens.
 */
public class ClientConfigs implements IConfigurator {
    /**
     * Like every handle here, this is null until configure first runs, and each later run assigns
     * it again.
     */
    public static ConfigValueTypes.BooleanValue EntriesAreHighlighted;
    public static ConfigValueTypes.BooleanValue ConfigTypeTitles;
    public static ConfigValueTypes.EnumValue<ChatFormatting> KeyTooltipColor;
    public static ConfigValueTypes.EnumValue<ChatFormatting> PossibleValuesTooltipColor;

    @Override
    public void configure(ConfigBuilder builder) {
        builder.comment("Highlights the entry under the mouse in the config lists");
        EntriesAreHighlighted = builder.define("EntriesAreHighlighted", true);

        builder.comment("Shows a title above each config type on the config type screen");
        ConfigTypeTitles = builder.define("ConfigTypeTitles", true);

        builder.comment("Colour of the key in a value's tooltip");
        // The value's enum type is taken from the default, so this handle holds a ChatFormatting
        // constant.
        KeyTooltipColor = builder.defineEnum("KeyTooltipColor", ChatFormatting.GOLD);

        builder.comment("Colour of the range and allowed values in a value's tooltip");
        PossibleValuesTooltipColor = builder.defineEnum("PossibleValuesTooltipColor", ChatFormatting.GREEN);
    }
}
