package com.evladex.configapi.client.screen.list;

import com.evladex.configapi.client.ConfigHelper;
import com.evladex.configapi.client.ConfigScreenUtils;
import com.evladex.configapi.client.IBackgroundTexture;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * A modified version of the {@link ContainerObjectSelectionList} that supports custom backgrounds
 * and provides additional methods for rendering all the values in that list.
 *
 * @param <E> The type of entry in the list, extending from {@link ValueList.Entry}.
 */
public class ValueList<E extends ValueList.Entry<E>> extends ContainerObjectSelectionList<E> implements IBackgroundTexture {
    /**
     * The background texture for this list.
     */
    private final ResourceLocation listBackground;

    /**
     * Whether the background of this list should be rendered.
     */
    private boolean renderBackground = true;

    /**
     * Constructs a new {@code ValueList} with the given parameters.
     *
     * @param listBackground The background texture for this list.
     * @param minecraft The Minecraft instance.
     * @param width The width of the list in pixels.
     * @param height The height of the list in pixels.
     * @param y0 The y-coordinate for the top of the list.
     * @param y1 The y-coordinate for the bottom of the list.
     * @param itemHeight The height of each item in the list.
     */
    public ValueList(ResourceLocation listBackground, Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        // The arguments reach the superclass unchanged, so y0 and y1 become the list's top and
        // bottom, which the edge gradients in render use.
        super(minecraft, width, height, y0, y1, itemHeight);
        this.listBackground = listBackground;

        // The list starts with its background off inside a world and on in the menus; a later
        // setRenderBackground call overrides this.
        setRenderBackground(!ConfigHelper.isInsideWorld());
    }

    /**
     * Sets whether the list should render its background.
     *
     * @param renderBackground {@code true} to enable background rendering, {@code false} otherwise.
     */
    @Override
    public void setRenderBackground(boolean renderBackground) {
        // Both the superclass flag and the local copy must change together, because
        // isRenderBackground reads only the local one.
        super.setRenderBackground(renderBackground);
        this.renderBackground = renderBackground;
    }

    /**
     * Checks if the background should be rendered.
     *
     * @return {@code true} if the background is rendered, {@code false} otherwise.
     */
    public boolean isRenderBackground() {
        return this.renderBackground;
    }

    /**
     * Renders the list onto the screen.
     *
     * @param graphics The graphics context used for rendering operations.
     * @param mouseX   The X position of the mouse cursor.
     * @param mouseY   The Y position of the mouse cursor.
     * @param partialTicks The partial tick time for smooth rendering.
     */
    @Override
    public void render(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // The fades are drawn after the entries, so they cover the top and bottom 4 pixels of the
        // list.
        super.render(graphics, mouseX, mouseY, partialTicks);

        if (ConfigHelper.isInsideWorld()) {
            // The top fade runs from opaque black at y0 to transparent at y0 + 4, and the bottom
            // fade mirrors it up to y1.
            graphics.fillGradient(RenderType.guiOverlay(), this.x0, this.y0, this.x1, this.y0 + 4, 0xFF000000, 0, 0);
            graphics.fillGradient(RenderType.guiOverlay(), this.x0, this.y1 - 4, this.x1, this.y1, 0, 0xFF000000, 0);
        }
    }

    /**
     * Gets the texture used for the background of the list.
     *
     * @return The texture used for the background of the list.
     */
    @Override
    public ResourceLocation getBackgroundTexture() {
        return this.listBackground;
    }

    /**
     * Refreshes all entries in the list.
     */
    public void refreshEntries() {
        // Each entry is asked to rebuild itself; with no entries this does nothing.
        this.children().forEach(Entry::refreshEntry);
    }

    /**
     * A modified version of the {@link ContainerObjectSelectionList.Entry}.
     *
     * @param <E> The type of entry, extending from {@link ValueList.Entry}.
     */
    public abstract static class Entry<E extends Entry<E>> extends ContainerObjectSelectionList.Entry<E> {
        /**
         * The child widgets of this entry.
         */
        protected final List<AbstractWidget> children = new ArrayList<>();

        /**
         * The name of this entry.
         */
        private final String entryName;

        /**
         * Constructs a new entry with the given entry name.
         *
         * @param entryName The name of this entry.
         */
        public Entry(String entryName) {
            this.entryName = entryName;
        }

        /**
         * Renders this entry.
         *
         * @param graphics     The {@link GuiGraphics} instance to render with.
         * @param index     The index of this entry in the list.
         * @param top       The top y-coordinate of this entry.
         * @param left      The left x-coordinate of this entry.
         * @param right     The right x-coordinate of this entry.
         * @param height    The height of this entry.
         * @param mouseX    The current x-coordinate of the mouse cursor.
         * @param mouseY    The current y-coordinate of the mouse cursor.
         * @param hovering  Whether the mouse cursor is hovering over this entry.
         * @param partialTicks The partial ticks for rendering.
         */
        public void render(@NotNull GuiGraphics graphics, int index, int top, int left, int right, int height, int mouseX, int mouseY, boolean hovering, float partialTicks) {
            // The highlight is drawn first, so subclasses that call super and then draw their
            // widgets keep the widgets above it.
            ConfigScreenUtils.highlightEntry(graphics, left, right, top, height, hovering);
        }

        /**
         * An abstract method that refreshes the entry.
         * Subclasses should implement this method to update their contents and layout.
         */
        public abstract void refreshEntry();

        /**
         * Gets the list of {@link NarratableEntry NarratableEntries} that are children of this entry.
         *
         * @return The list of {@link NarratableEntry NarratableEntries} that are children of this entry.
         */
        @Override
        public @NotNull List<? extends NarratableEntry> narratables() {
            // This returns the same live list as children(), so any widget added is both narrated
            // and sent input.
            return children;
        }

        /**
         * Gets the list of {@link GuiEventListener GuiEventListeners} that are children of this entry.
         *
         * @return The list of {@link GuiEventListener GuiEventListeners} that are children of this entry.
         */
        @Override
        public @NotNull List<? extends GuiEventListener> children() {
            return children;
        }

        /**
         * Gets the name of this entry.
         *
         * @return The name of this entry.
         */
        public String getEntryName() {
            return this.entryName;
        }
    }
}
