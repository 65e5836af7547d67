package com.evladex.configapi.client.screen.list;

import com.evladex.configapi.client.ConfigHelper;
import com.evladex.configapi.client.ConfigScreenUtils;
import com.evladex.configapi.client.IBackgroundTexture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * A modified version of the {@link ObjectSelectionList} that supports
 * background textures and adds more flexibility to list rendering.
 *
 * @param <E> The type of entries in the selection list, extending from {@link ObjectSelectionList.Entry}.
 */
public class ModObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends ObjectSelectionList<E> implements IBackgroundTexture {
    /**
     * The texture used for the background of the selection list.
     */
    private final ResourceLocation listBackground;

    /**
     * Whether the background should be rendered or not.
     */
    private boolean renderBackground = true;

    /**
     * Constructs a new {@code ModObjectSelectionList} with the specified parameters.
     *
     * @param listBackground The texture used for the background of the list.
     * @param mc             The Minecraft instance.
     * @param width          The width of the list.
     * @param height         The height of the list.
     * @param y0             The y-coordinate for the top of the list.
     * @param y1             The y-coordinate for the bottom of the list.
     * @param itemHeight     The height of each item in the list.
     */
    public ModObjectSelectionList(ResourceLocation listBackground, Minecraft mc, int width, int height, int y0, int y1, int itemHeight) {
        super(mc, width, height, y0, y1, itemHeight);
        this.listBackground = listBackground;

        // The background is drawn only outside a world, so that inside a world the game scene
        // stays visible behind the list.
        setRenderBackground(!ConfigHelper.isInsideWorld());
    }

    /**
     * Sets whether the list should render its background.
     *
     * @param renderBackground {@code true} to enable background rendering, {@code false} otherwise.
     */
    @Override
    public void setRenderBackground(boolean renderBackground) {
        // The superclass flag controls what is actually drawn, while the local copy exists only so
        // isRenderBackground can report it; set both together or they drift apart.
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
        // The gradients are drawn after the list so that they lie on top of the entries at the
        // edges.
        super.render(graphics, mouseX, mouseY, partialTicks);

        // Inside a world no background texture frames the list, so 4-pixel fades from opaque black
        // to transparent mark the top and bottom edges instead.
        if (ConfigHelper.isInsideWorld()) {
            graphics.fillGradient(RenderType.guiOverlay(), this.x0, this.y0, this.x1, this.y0 + 4, 0xFF000000, 0, 0);
            graphics.fillGradient(RenderType.guiOverlay(), this.x0, this.y1 - 4, this.x1, this.y1, 0, 0xFF000000, 0);
        }
    }

    /**
     * Gets the texture used for the background of the selection list.
     *
     * @return The texture used for the background of the selection list.
     */
    @Override
    public ResourceLocation getBackgroundTexture() {
        return this.listBackground;
    }

    /**
     * A modified version of the {@link ObjectSelectionList.Entry}.
     *
     * @param <E> The type of entries in the selection list, extending from {@link ModObjectSelectionList.Entry}.
     */
    public abstract static class Entry<E extends Entry<E>> extends ObjectSelectionList.Entry<E> {
        public Entry() {
        }
        /**
         * Render method for the entry. This method is responsible for rendering the
         * visual representation of the entry within the list.
         *
         * @param graphics     The graphics context for rendering.
         * @param index        The index of the entry within the list.
         * @param entryTop     The Y-coordinate of the top of the entry.
         * @param entryLeft    The X-coordinate of the left edge of the entry.
         * @param entryRight   The X-coordinate of the right edge of the entry.
         * @param entryHeight  The height of the entry.
         * @param mouseX       The X-coordinate of the mouse cursor.
         * @param mouseY       The Y-coordinate of the mouse cursor.
         * @param hovered      Whether the mouse cursor is hovering over the entry.
         * @param partialTicks The partial ticks for rendering.
         */
        public void render(@NotNull GuiGraphics graphics, int index, int entryTop, int entryLeft, int entryRight, int entryHeight, int mouseX, int mouseY, boolean hovered, float partialTicks) {
            // Every entry gets the shared hover highlight; subclasses that override render must
            // call super to keep it.
            ConfigScreenUtils.highlightEntry(graphics, entryLeft, entryRight, entryTop, entryHeight, hovered);
        }
    }
}
