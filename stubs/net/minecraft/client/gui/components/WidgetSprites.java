// Stand-in for Minecraft 1.20.2 (not the game): a widget's sprites for each state.
package net.minecraft.client.gui.components;

import net.minecraft.resources.ResourceLocation;

public record WidgetSprites(ResourceLocation enabled, ResourceLocation disabled, ResourceLocation enabledFocused, ResourceLocation disabledFocused) {
    public WidgetSprites(ResourceLocation sprite, ResourceLocation focused) {
        // Disabled and focused gives the focused sprite here; Minecraft's two-sprite constructor
        // gives the plain sprite.
        this(sprite, sprite, focused, focused);
    }

    public WidgetSprites(ResourceLocation enabled, ResourceLocation disabled, ResourceLocation focused) {
        this(enabled, disabled, focused, disabled);
    }

    public ResourceLocation get(boolean enabled, boolean focused) {
        if (enabled) return focused ? this.enabledFocused : this.enabled;
        return focused ? this.disabledFocused : this.disabled;
    }
}
