/*
 * Edits a list-valued config setting as scrollable rows, one per element, each with a text box and
 * buttons to move, insert after or remove that element. All edits go to a private copy of the
 * list; Done hands that copy to the callback and Cancel just closes, and the shown code never
 * writes the setting itself. ConfigList and every Entry read and write the outer screen's values
 * list by index. Each change to the list's shape clears the rows and rebuilds them from index 0,
 * so a row's captured index matches its position again. Reset swaps the copy for the default, and
 * render enables it only while the copy differs from that default.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.client.ConfigScreenUtils;
import com.evladex.configapi.client.screen.list.ValueList;
import com.evladex.configapi.client.screen.widget.ConfigEditBox;
import com.evladex.configapi.config.ConfigValueTypes;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class ListConfigScreen extends ModScreen {

    /**
     * The edited setting: its key becomes the title, its comments the subtitle and its default the
     * reset target, and it is handed to each edit box.
     */
    private final ConfigValueTypes.ConfigValue<List<?>> config;
    /**
     * Working copy the rows edit by index; Cancel discards it simply by never passing it on.
     */
    private final List<Object> values;
    /**
     * Receives the working list itself on Done, not a further copy.
     */
    private final Consumer<List<Object>> onDone;
    /**
     * Comments joined by ", ", so two comments "a" and "b" show as "a, b", drawn centred at y=20.
     */
    private final Component subtitle;
    private ConfigList list;
    private Button doneButton;
    private Button cancelButton;
    private Button addEntryButton;
    private Button resetButton;

    public ListConfigScreen(ModScreen lastScreen, ConfigValueTypes.ConfigValue<List<?>> config, Consumer<List<Object>> onDone) {
        // Textures and logo come from the parent screen so the child matches its look.
        super(lastScreen, Component.literal(config.getKey()), lastScreen.getBackgroundTexture(), lastScreen.getListBackgroundTexture(), lastScreen.getLogoLocation());
        this.config = config;
        this.values = new LinkedList<>(config.getValue());
        this.onDone = onDone;
        this.subtitle = Component.literal(config.getComments().stream().map(Objects::toString).collect(Collectors.joining(", ")));
    }

    @Override
    protected void init() {
        // The list and the footer buttons use addWidget, not addRenderableWidget, so render must
        // draw each one explicitly.
        this.addWidget(this.list = new ConfigList(25));

        // Footer row at height-27; with width 400, Add spans 60..130, Cancel 130..200, Done
        // 200..350 and reset sits at x=350.
        this.addWidget(this.doneButton = Button.builder(CommonComponents.GUI_DONE, button -> {
            this.onDone.accept(this.values);
            this.onClose();
        }).bounds(this.width / 2, this.height - 27, 150, 20).build());

        this.addWidget(this.cancelButton = Button.builder(CommonComponents.GUI_CANCEL, button -> this.onClose()).bounds(this.width / 2 - 70, this.height - 27, 70, 20).build());

        this.addWidget(this.addEntryButton = Button.builder(Component.literal("+ Add"), onPress -> this.list.addEntryToBottom()).bounds(this.width / 2 - 140, this.height - 27, 70, 20).build());

        this.addWidget(this.resetButton = ConfigScreenUtils.createIconResetButton(this.width / 2 + 150, this.height - 27, button -> {
            // Clearing and refilling keeps the same list instance that the rows reference, then
            // refreshEntries rebuilds the rows and scrolls back to the top.
            this.values.clear();
            this.values.addAll(this.config.getDefaultValue());
            this.list.refreshEntries();
        }));
        this.resetButton.setTooltip(Tooltip.create(ConfigScreenUtils.createTooltipText(this.config)));
        // Called last, so the logo and breadcrumb buttons are added after this screen's widgets.
        super.init();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // The parent draws the background, logo and breadcrumbs; the widgets added with addWidget
        // follow here.
        super.render(graphics, mouseX, mouseY, partialTicks);

        this.list.render(graphics, mouseX, mouseY, partialTicks);
        this.doneButton.render(graphics, mouseX, mouseY, partialTicks);
        this.cancelButton.render(graphics, mouseX, mouseY, partialTicks);
        this.addEntryButton.render(graphics, mouseX, mouseY, partialTicks);
        this.resetButton.render(graphics, mouseX, mouseY, partialTicks);

        // Recomputed every frame from an element-wise List.equals against the default.
        this.resetButton.active = !this.values.equals(this.config.getDefaultValue());
        graphics.drawCenteredString(this.font, this.subtitle, this.width / 2, 20, 0xFFFFFF);
    }

    /**
     * Scrollable area between y=32 and height-32, holding one Entry per element of the working
     * list.
     */
    public class ConfigList extends ValueList<Entry> {

        public ConfigList(int buttonSpacing) {
            super(ListConfigScreen.this.getListBackgroundTexture(), ListConfigScreen.this.minecraft, ListConfigScreen.this.width, ListConfigScreen.this.height, 32, ListConfigScreen.this.height - 32, buttonSpacing);
            for (int i = 0; i < ListConfigScreen.this.values.size(); i++) {
                this.addEntry(new ListConfigScreen.Entry(i));
            }
        }

        /**
         * Appends an empty string, then rebuilds every row so the new one appears last.
         */
        public void addEntryToBottom() {
            this.clearEntries();
            ListConfigScreen.this.values.add(ListConfigScreen.this.values.size(), "");
            for (int i = 0; i < ListConfigScreen.this.values.size(); i++) {
                this.addEntry(new ListConfigScreen.Entry(i));
            }
        }

        /**
         * Inserts a blank before the given position and rebuilds; for [a,b,c], addEntry(1) gives
         * [a,"",b,c] with rows 0..3.
         */
        public void addEntry(int index) {
            this.clearEntries();
            ListConfigScreen.this.values.add(index, "");
            for (int i = 0; i < ListConfigScreen.this.values.size(); i++) {
                this.addEntry(new ListConfigScreen.Entry(i));
            }
        }

        /**
         * remove(int) removes by position, shifting later elements down one, so the rows must be
         * rebuilt to match.
         */
        public void removeEntry(int index) {
            this.clearEntries();
            ListConfigScreen.this.values.remove(index);
            for (int i = 0; i < ListConfigScreen.this.values.size(); i++) {
                this.addEntry(new ListConfigScreen.Entry(i));
            }
        }

        @Override
        public int getRowWidth() {
            // Rows use the list's full width; Entry positions its widgets from entryRight itself.
            return this.width;
        }

        @Override
        protected int getScrollbarPosition() {
            // Scrollbar sits 70 px in from the right edge.
            return this.width - 70;
        }

        /**
         * Same rebuild as refreshEntries but keeps the scroll offset, so moving or removing a row
         * does not jump the view to the top.
         */
        public void refreshEntriesWithoutSetScrollAmount() {
            super.refreshEntries();
            this.clearEntries();
            for (int i = 0; i < ListConfigScreen.this.values.size(); i++) {
                this.addEntry(new ListConfigScreen.Entry(i));
            }
        }

        @Override
        public void refreshEntries() {
            super.refreshEntries();
            this.clearEntries();
            // Full refresh returns to the top, as used after reset.
            this.setScrollAmount(0.0D);
            for (int i = 0; i < ListConfigScreen.this.values.size(); i++) {
                this.addEntry(new ListConfigScreen.Entry(i));
            }
        }
    }

    /**
     * One row; its constructor index is captured by every callback, so it stays correct only until
     * the next rebuild.
     */
    public class Entry extends ValueList.Entry<Entry> {

        private final ConfigEditBox<?> editBox;
        private final Button moveUpButton;
        private final Button moveDownButton;
        private final Button addButton;
        private final Button removeButton;

        public Entry(int index) {
            super(ListConfigScreen.this.values.get(index).toString());

            final Object currentValue = ListConfigScreen.this.values.size() > index ? ListConfigScreen.this.values.get(index) : "";

            this.editBox = new ConfigEditBox<>(ListConfigScreen.this.font, 0, 0, 210, 20, ListConfigScreen.this.config);
            this.editBox.setValue(currentValue.toString());
            // Each edit writes the box's text straight into the working list at this row's index.
            this.editBox.setResponder(newValue -> ListConfigScreen.this.values.set(index, newValue));

            // Swaps with the element above and rebuilds in place; for [a,b,c] at index 2 this
            // gives [a,c,b]. The top row does nothing.
            this.moveUpButton = Button.builder(Component.literal("\u2227"), onPress -> {
                if (index > 0) {
                    Collections.swap(ListConfigScreen.this.values, index, index - 1);
                    ListConfigScreen.this.list.refreshEntriesWithoutSetScrollAmount();
                }
            }).bounds(0, 0, 20, 10).build();

            this.moveDownButton = Button.builder(Component.literal("\u2228"), onPress -> {
                // The bottom row has nothing to swap with, so it does nothing.
                if (index < ListConfigScreen.this.values.size() - 1) {
                    Collections.swap(ListConfigScreen.this.values, index, index + 1);
                    ListConfigScreen.this.list.refreshEntriesWithoutSetScrollAmount();
                }
            }).bounds(0, 0, 20, 10).build();

            // Inserts a blank element directly below this row.
            this.addButton = Button.builder(Component.literal("+"), onPress -> ListConfigScreen.this.list.addEntry(index + 1)).bounds(0, 0, 20, 20).build();

            this.removeButton = Button.builder(Component.literal("-"), onPress -> {
                ListConfigScreen.this.list.removeEntry(index);
                ListConfigScreen.this.list.refreshEntriesWithoutSetScrollAmount();
                // Pulls the view up 20 px after the row is gone.
                ListConfigScreen.this.list.setScrollAmount(ListConfigScreen.this.list.getScrollAmount() - 20);
            }).bounds(0, 0, 20, 20).build();

            this.children.add(this.editBox);
            this.children.add(this.moveUpButton);
            this.children.add(this.moveDownButton);
            this.children.add(this.addButton);
            this.children.add(this.removeButton);
        }

        @Override
        public void render(GuiGraphics graphics, int index, int entryTop, int entryLeft, int entryRight, int entryHeight, int mouseX, int mouseY, boolean hovered, float partialTicks) {
            super.render(graphics, index, entryTop, entryLeft, entryRight, entryHeight, mouseX, mouseY, hovered, partialTicks);

            // Laid out around entryRight/2; with entryRight 400 the arrows sit at x=45 (down arrow
            // 10 px lower), the box spans 70..280, + is at 300 and - at 320.
            this.editBox.setPosition(entryRight / 2 - 130, entryTop);
            this.editBox.render(graphics, mouseX, mouseY, partialTicks);
            this.moveUpButton.setPosition(entryRight / 2 - 155, entryTop);
            this.moveUpButton.render(graphics, mouseX, mouseY, partialTicks);
            this.moveDownButton.setPosition(entryRight / 2 - 155, entryTop + 10);
            this.moveDownButton.render(graphics, mouseX, mouseY, partialTicks);
            this.addButton.setPosition(entryRight / 2 + 100, entryTop);
            this.addButton.render(graphics, mouseX, mouseY, partialTicks);
            this.removeButton.setPosition(entryRight / 2 + 120, entryTop);
            this.removeButton.render(graphics, mouseX, mouseY, partialTicks);
        }

        /**
         * Deliberately empty: rows are rebuilt rather than refreshed in place.
         */
        @Override
        public void refreshEntry() {
        }
    }
}
