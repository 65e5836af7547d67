// Stand-in for Minecraft 1.20.2 (not the game): a scrolling list of rows between y0 and y1. Render
// lays the rows out and asks each entry to render itself; nothing is drawn.
package net.minecraft.client.gui.components;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends AbstractContainerEventHandler implements Renderable, NarratableEntry {
    protected final Minecraft minecraft;
    protected final int itemHeight;
    private final List<E> children = new TrackedList();
    protected int width;
    protected int height;
    protected int y0;
    protected int y1;
    protected int x1;
    protected int x0;
    private double scrollAmount;
    /**
     * Kept but never read: render draws no background either way, unlike the game, which draws one
     * only while this is set.
     */
    private boolean renderBackground = true;
    @Nullable
    private E selected;
    @Nullable
    private E hovered;

    public AbstractSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        this.y0 = y0;
        this.y1 = y1;
        this.itemHeight = itemHeight;
        this.x0 = 0;
        this.x1 = width;
    }

    public int getRowWidth() {
        return 220;
    }

    @Nullable
    public E getSelected() {
        return this.selected;
    }

    public void setSelected(@Nullable E selected) {
        this.selected = selected;
    }

    public void setRenderBackground(boolean renderBackground) {
        this.renderBackground = renderBackground;
    }

    @Override
    public final List<E> children() {
        return this.children;
    }

    protected void clearEntries() {
        this.children.clear();
        this.selected = null;
    }

    protected int addEntry(E entry) {
        this.children.add(entry);
        return this.children.size() - 1;
    }

    protected int getItemCount() {
        return this.children.size();
    }

    @Nullable
    protected final E getHovered() {
        return this.hovered;
    }

    @Nullable
    protected final E getEntryAtPosition(double mouseX, double mouseY) {
        int halfRow = this.getRowWidth() / 2;
        int center = this.x0 + this.width / 2;
        int offset = (int) Math.floor(mouseY - this.y0) + (int) this.getScrollAmount() - 4;
        int index = offset / this.itemHeight;
        return mouseX < this.getScrollbarPosition() && mouseX >= center - halfRow && mouseX <= center + halfRow && index >= 0 && offset >= 0 && index < this.getItemCount() ? this.children.get(index) : null;
    }

    protected int getMaxPosition() {
        return this.getItemCount() * this.itemHeight;
    }

    public double getScrollAmount() {
        return this.scrollAmount;
    }

    public void setScrollAmount(double scroll) {
        this.scrollAmount = Math.max(0, Math.min(scroll, this.getMaxScroll()));
    }

    public int getMaxScroll() {
        return Math.max(0, this.getMaxPosition() - (this.y1 - this.y0 - 4));
    }

    protected int getScrollbarPosition() {
        return this.width / 2 + 124;
    }

    public int getRowLeft() {
        return this.x0 + this.width / 2 - this.getRowWidth() / 2 + 2;
    }

    protected int getRowTop(int index) {
        return this.y0 + 4 - (int) this.getScrollAmount() + index * this.itemHeight;
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseY >= this.y0 && mouseY <= this.y1 && mouseX >= this.x0 && mouseX <= this.x1;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.hovered = this.isMouseOver(mouseX, mouseY) ? this.getEntryAtPosition(mouseX, mouseY) : null;
        int rowLeft = this.getRowLeft();
        int rowWidth = this.getRowWidth();
        for (int index = 0; index < this.getItemCount(); index++) {
            int top = this.getRowTop(index);
            if (top + this.itemHeight >= this.y0 && top <= this.y1) {
                E entry = this.children.get(index);
                entry.render(graphics, index, top, rowLeft, rowWidth, this.itemHeight - 4, mouseX, mouseY, Objects.equals(this.hovered, entry), partialTick);
            }
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button reaches an entry in this stub; the game passes any button to the
        // entry, lets a click on the scrollbar start dragging it, and treats a left click on empty
        // space as handled.
        if (button != 0 || !this.isMouseOver(mouseX, mouseY)) return false;
        E entry = this.getEntryAtPosition(mouseX, mouseY);
        if (entry != null && entry.mouseClicked(mouseX, mouseY, button)) {
            // Before this step, the game clears the focus inside the previously focused entry when
            // that entry is itself a container; this stub skips that.
            this.setFocused(entry);
            this.setDragging(true);
            return true;
        }
        return false;
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        AbstractSelectionList<E> list;

        public abstract void render(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick);

        @Override
        public void setFocused(boolean focused) {
        }

        @Override
        public boolean isFocused() {
            return this.list.getFocused() == this;
        }

        @Override
        public boolean isMouseOver(double mouseX, double mouseY) {
            return Objects.equals(this.list.getEntryAtPosition(mouseX, mouseY), this);
        }
    }

    /** The live list behind children(): every entry added learns which list holds it. */
    class TrackedList extends AbstractList<E> {
        private final List<E> delegate = new ArrayList<>();

        @Override
        public E get(int index) {
            return this.delegate.get(index);
        }

        @Override
        public int size() {
            return this.delegate.size();
        }

        @Override
        public E set(int index, E entry) {
            entry.list = AbstractSelectionList.this;
            return this.delegate.set(index, entry);
        }

        @Override
        public void add(int index, E entry) {
            entry.list = AbstractSelectionList.this;
            this.delegate.add(index, entry);
        }

        @Override
        public E remove(int index) {
            return this.delegate.remove(index);
        }
    }
}
