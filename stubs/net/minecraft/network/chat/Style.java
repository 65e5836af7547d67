// Stand-in for Minecraft 1.20.2 (not the game): formats and a click event.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

import org.jetbrains.annotations.Nullable;

public class Style {
    public static final Style EMPTY = new Style(EnumSet.noneOf(ChatFormatting.class), null);

    private final Set<ChatFormatting> formats;
    @Nullable
    private final ClickEvent clickEvent;

    private Style(Set<ChatFormatting> formats, @Nullable ClickEvent clickEvent) {
        this.formats = formats;
        this.clickEvent = clickEvent;
    }

    @Nullable
    public ClickEvent getClickEvent() {
        return this.clickEvent;
    }

    public Style withClickEvent(@Nullable ClickEvent clickEvent) {
        return new Style(this.formats, clickEvent);
    }

    /**
     * Formats only pile up in a set here, while in the game RESET gives the empty style and a new
     * colour replaces the old one.
     */
    public Style applyFormats(ChatFormatting... formats) {
        Set<ChatFormatting> applied = EnumSet.noneOf(ChatFormatting.class);
        applied.addAll(this.formats);
        applied.addAll(Set.of(formats));
        return new Style(applied, this.clickEvent);
    }
}
