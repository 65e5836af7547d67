/*
 * Supplies the config screens with ready-made buttons, entry highlighting and tooltip text.
 * Factory methods return widgets at 0,0 for callers to reposition. The reset buttons start
 * inactive. When pressed, they restore a ConfigValue to its default and push that value back into
 * the paired CycleButton or EditBox. Tooltip builders read ClientConfigs for colours and style
 * comment lines by their prefixes.
 */
package com.evladex.configapi.client;

import com.evladex.configapi.ConfigAPI;
import com.evladex.configapi.client.screen.widget.ImageTextButton;
import com.evladex.configapi.config.ConfigData;
import com.evladex.configapi.config.ConfigValueTypes;
import com.evladex.configapi.example.ClientConfigs;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ConfigScreenUtils {
    /**
     * Sprites for the enabled, disabled and highlighted states; the disabled one is what an
     * inactive reset button shows.
     */
    public static WidgetSprites resetButtonSprites = new WidgetSprites(new ResourceLocation(ConfigAPI.MOD_ID, "widget/reset_button"), new ResourceLocation(ConfigAPI.MOD_ID, "widget/reset_button_disabled"), new ResourceLocation(ConfigAPI.MOD_ID, "widget/reset_button_highlighted"));
    /**
     * The two-argument form gives only the normal and highlighted sprites, with no separate
     * disabled look.
     */
    public static WidgetSprites editButtonSprites = new WidgetSprites(new ResourceLocation(ConfigAPI.MOD_ID, "widget/edit_button"), new ResourceLocation(ConfigAPI.MOD_ID, "widget/edit_button_highlighted"));

    public static ImageButton createEditButton(Button.OnPress onPress) {
        return new ImageButton(0, 0, 20, 20, editButtonSprites, onPress);
    }

    public static ImageTextButton createModifyButton(Button.OnPress onPress) {
        // Shares its texture path with createSelectButton; only the label text differs.
        return new ImageTextButton(0, 0, 60, 20, Component.literal("Modify"), new ResourceLocation(ConfigAPI.MOD_ID, "textures/gui/widget/modify.png"), 20, 20, onPress);
    }

    public static ImageTextButton createSelectButton(Button.OnPress onPress) {
        return new ImageTextButton(0, 0, 60, 20, Component.literal("Select"), new ResourceLocation(ConfigAPI.MOD_ID, "textures/gui/widget/modify.png"), 20, 20, onPress);
    }
    public static ImageTextButton createPickWorldButton(Button.OnPress onPress) {
        return new ImageTextButton(0, 0, 80, 20, Component.literal("Pick World"), new ResourceLocation(ConfigAPI.MOD_ID, "textures/gui/widget/earth.png"), 20, 20, onPress);
    }

    /**
     * Starts inactive, so it ignores presses and shows the disabled sprite until a caller sets
     * active to true.
     */
    public static ImageButton createIconResetButton(int x, int y, Button.OnPress onPress) {
        ImageButton imageButton = new ImageButton(x, y, 20, 20, resetButtonSprites, onPress);
        imageButton.active = false;
        return imageButton;
    }

    public static ImageButton createIconResetButton(Button.OnPress onPress) {
        ImageButton imageButton = new ImageButton(0, 0, 20, 20, resetButtonSprites, onPress);
        imageButton.active = false;
        return imageButton;
    }

    /**
     * On press, writes the default into the config and then reads the value back from the config,
     * so the widget shows what was actually stored. A CycleButton receives the raw value. An
     * EditBox receives String.valueOf of it, so a default of 5 becomes "5". Any other widget type
     * is left untouched.
     */
    public static  <T> ImageButton createIconResetButton(ConfigValueTypes.ConfigValue<T> config, AbstractWidget widget) {
        ImageButton imageButton = createIconResetButton((button) -> {
            config.setValue(config.getDefaultValue());
            if (widget instanceof CycleButton<?>) {
                // The cast is unchecked, so the caller must pair this config with a CycleButton
                // whose values have the same type T.
                @SuppressWarnings("unchecked")
                CycleButton<T> cycleButton = (CycleButton<T>) widget;
                cycleButton.setValue(config.getValue());
            }
            if (widget instanceof EditBox editBox) {
                editBox.setValue(String.valueOf(config.getValue()));
            }

        });
        // Repeats the inactive state already set by the overload it delegates to.
        imageButton.active = false;
        return imageButton;
    }

    /**
     * Text-labelled variant using the vanilla "controls.reset" key at 20x20, with the same press
     * logic as the icon version.
     */
    public static  <T> Button createResetButton(ConfigValueTypes.ConfigValue<T> config, AbstractWidget widget) {
        Button button = Button.builder(Component.translatable("controls.reset"), (onPress) -> {
            config.setValue(config.getDefaultValue());
            if (widget instanceof CycleButton<?>) {
                @SuppressWarnings("unchecked")
                CycleButton<T> cycleButton = (CycleButton<T>) widget;
                cycleButton.setValue(config.getValue());
            }
            if (widget instanceof EditBox editBox) {
                editBox.setValue(String.valueOf(config.getValue()));
            }
        }).bounds(0,0,20, 20).build();
        button.active = false;
        return button;
    }

    /**
     * Draws only when the client setting is enabled and the entry is hovered. The fill starts 5
     * pixels left of entryLeft to cover the margin.
     */
    public static void highlightEntry(GuiGraphics guiGraphics, int entryLeft, int entryRight, int entryTop, int entryHeight, boolean hovered) {
        if(ClientConfigs.EntriesAreHighlighted.getValue() && hovered) {
            // ARGB value: 0x80 alpha gives a roughly half-transparent mid grey.
            int color = 0x807F7F7F;
            guiGraphics.fill(entryLeft - 5, entryTop, entryRight, entryTop + entryHeight, color);
        }
    }

    /**
     * Uppercases the first letter, then inserts a space before every capital and trims the leading
     * one: "maxCount" becomes "MaxCount", then " Max Count", then "Max Count". Consecutive
     * capitals each get a space, so "useGUI" becomes "Use G U I". Null or empty input is returned
     * unchanged.
     */
    public static String addSpaceAfterCapitalLetter(String input) {
        if (input == null || input.isEmpty()) {
            return input;
        }

        String result = Character.toUpperCase(input.charAt(0)) + input.substring(1);
        result = result.replaceAll("([A-Z])", " $1");

        return result.trim();
    }


    /**
     * Builds the lines in order: the key in the configured colour, then the styled comments, then
     * an optional aqua translation line, and finally the grey default value. Every line is added
     * as a sibling of the first component and ends with a newline, except the last.
     */
    public static Component createTooltipText(ConfigValueTypes.ConfigValue<?> config) {
        Component tooltipText = Component.literal(config.getKey()).withStyle(ClientConfigs.KeyTooltipColor.getValue()).append("\n");
        createComments(tooltipText, config.getComments());

        // Enum defaults show name(), which ignores any toString override. All other defaults use
        // toString.
        String correctDefaultValue = config.getDefaultValue() instanceof Enum<?> enumValue ? enumValue.name() : config.getDefaultValue().toString();

        if(config.hasTranslationKey()) {
            tooltipText.getSiblings().add(Component.translatable(config.getTranslationKey()).withStyle(ChatFormatting.AQUA).append("\n"));
        }

        tooltipText.getSiblings().add(Component.literal("Default Value: " + correctDefaultValue).withStyle(ChatFormatting.GRAY));

        return tooltipText;
    }

    /**
     * Follows the same layout for a category: its name, then the comments and translation key
     * looked up by folder path, then the path in grey. Missing entries are skipped. The path
     * prints as a List, for example "[general, rendering]".
     */
    public static Component createTooltipTextForCategory(ConfigData configData, String categoryName, List<String> folderPath) {
        Component tooltipText = Component.literal(categoryName).withStyle(ClientConfigs.KeyTooltipColor.getValue()).append("\n");

        if (configData.getCategoryComments().get(folderPath) != null) {
            List<String> comments = configData.getCategoryComments().get(folderPath);
            createComments(tooltipText, comments);
        }
        if (configData.getCategoryTranslationKeys().get(folderPath) != null) {
            tooltipText.getSiblings().add(Component.translatable(configData.getCategoryTranslationKeys().get(folderPath)).withStyle(ChatFormatting.AQUA).append("\n"));
        }
        tooltipText.getSiblings().add(Component.literal(folderPath.toString()).withStyle(ChatFormatting.GRAY));
        return tooltipText;
    }

    /**
     * Checks prefixes in order and continues after the first match, so each line gets exactly one
     * style. Range and allowed-values hints use the configured colour, restart and loader notes
     * are red, and everything else is white. Matching is case-sensitive, so "range: 1-5" falls
     * through to white.
     */
    private static void createComments(Component tooltipText, List<String> comments) {
        for(String comment : comments) {
            if(comment.startsWith("Range: ") || comment.startsWith("Allowed Values: ")) {
                tooltipText.getSiblings().add(Component.literal(comment).withStyle(ClientConfigs.PossibleValuesTooltipColor.getValue()).append("\n"));
                continue;
            }
            if(comment.startsWith("Requires World Restart") || comment.startsWith("Requires Client Restart")) {
                tooltipText.getSiblings().add(Component.literal(comment).withStyle(ChatFormatting.RED).append("\n"));
                continue;
            }
            if(comment.startsWith("Only for ModLoader: ") || comment.startsWith("Only for ModLoaders: ")) {
                tooltipText.getSiblings().add(Component.literal(comment).withStyle(ChatFormatting.RED).append("\n"));
                continue;
            }
            if(comment.startsWith("Doesn't work on ModLoader: ") || comment.startsWith("Doesn't work on ModLoaders: ")) {
                tooltipText.getSiblings().add(Component.literal(comment).withStyle(ChatFormatting.RED).append("\n"));
                continue;
            }
            tooltipText.getSiblings().add(Component.literal(comment).withStyle(ChatFormatting.WHITE).append("\n"));
        }
    }
}
