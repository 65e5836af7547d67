/*
 * Builds the scrollable screen that edits one level of a folder-like hierarchy of config values,
 * where each value's path is its folder names followed by its key. The screen shows two kinds of
 * rows. Values whose folder path is exactly categoryLevel long get an editing row. Each distinct
 * folder one level deeper gets a folder row, which opens another ConfigScreen at categoryLevel + 1
 * titled with that folder name. The search box filters a snapshot of the rows, and the checkbox
 * swaps folders for a flat list of every value below this level. Rows write edits into the
 * ConfigValue or through Config.setValue, and refreshEntry re-reads a stored value into the
 * widget.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.client.ConfigScreenUtils;
import com.evladex.configapi.client.screen.list.ValueList;
import com.evladex.configapi.client.screen.widget.CheckBoxButton;
import com.evladex.configapi.client.screen.widget.ConfigEditBox;
import com.evladex.configapi.client.screen.widget.ImageTextButton;
import com.evladex.configapi.client.screen.widget.SearchBox;
import com.evladex.configapi.config.Config;
import com.evladex.configapi.config.ConfigData;
import com.evladex.configapi.config.ConfigValueTypes.ConfigValue;
import com.evladex.configapi.config.ConfigValueTypes.NumberValue;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ConfigScreen extends ModScreen {
    private ConfigScreenList list;
    private Button doneButton;
    private SearchBox searchBox;
    protected final Config config;
    /**
     * Snapshot of every row built for the current mode; searches filter from it because
     * list.children() is replaced by each search's matches.
     */
    private List<ConfigScreenList.Entry> allEntries;
    protected final ConfigData configData;
    /**
     * How many folder names a value's path must have, before its key, for the value to be shown
     * here as a row.
     */
    protected final int categoryLevel;
    protected final boolean hasResetAllButton;
    protected Button resetAllButton;
    private final String modDisplayName;
    private CheckBoxButton checkBox;
    /**
     * Kept on the screen object, so it survives the init calls made on resize.
     */
    protected boolean deepSearch = false;
    /**
     * Textures and logo are copied from lastScreen, so lastScreen must not be null.
     */
    public ConfigScreen(ModScreen lastScreen, Component title, String modDisplayName, Config config, int categoryLevel, boolean hasResetAllButton) {
        super(lastScreen, title, lastScreen.getBackgroundTexture(), lastScreen.getListBackgroundTexture(), lastScreen.getLogoLocation());
        this.modDisplayName = modDisplayName;
        this.config = config;
        this.categoryLevel = categoryLevel;
        this.hasResetAllButton = hasResetAllButton;
        this.configData = config.getConfigData();
    }

    @Override
    protected void init() {
        // The list constructor fills the categorized rows at once, so it must be built before the
        // allEntries snapshot taken on the next line.
        addWidget(list = new ConfigScreenList(25));
        allEntries = new ArrayList<>(list.children());
        if(this.hasResetAllButton)
            addWidget(resetAllButton = Button.builder(Component.literal("Reset All"), button -> {
                this.config.resetAllConfigs();
                this.list.refreshEntries();
            }).bounds(width / 2 + 150, height - 27, 60, 20).build());
        // The bottom bar is laid out around the centre: the search box starts 150 px left of
        // centre, Done starts at centre, and Reset All starts at centre + 150.
        addWidget(doneButton = Button.builder(CommonComponents.GUI_DONE, button -> onClose()).bounds(width / 2, height - 27, 150, 20).build());
        addWidget(searchBox = new SearchBox(font, width / 2 - 150, height - 27, 150, 20));
        // Runs updateList on each change of the search text.
        searchBox.setResponder(this::updateList);
        // Toggling clears both the visible rows and the snapshot, rebuilds them for the new mode,
        // re-snapshots them and scrolls back to the top.
        addWidget(checkBox = new CheckBoxButton(width / 2 - 170, height - 27, button -> {
            deepSearch = !deepSearch;
            list.children().clear();
            allEntries.clear();
            if(deepSearch) {
                // Deep search lists every value at or below this category level instead of folders
                for (ConfigValue<?> config : configData.getConfigValues().values()) {
                    // Drops the last path element, the key, leaving the folder names; a path must
                    // hold at least one element or subList(0, -1) throws.
                    List<String> folderPath = config.getPath().subList(0, config.getPath().size() - 1);
                    // Unlike the categorized view, deeper values pass too. With categoryLevel 1
                    // and title "client", path [client, render, fov] gives [client, render], whose
                    // size 2 is at least 1 and whose text "[client, render]" contains "client", so
                    // it is listed.
                    if(folderPath.size() >= categoryLevel) {
                        if(folderPath.toString().contains(this.getTitle().getString().replace("[", "").replace("]", ""))) list.addConfigToEntry(config);
                    }
                }
            } else list.addCategorizedConfigsToEntry();
            allEntries.addAll(list.children());
            list.setScrollAmount(0);
        }));
        // The screen re-inits on resize, so the checkbox is synced to the deepSearch field that
        // persists across inits, and a deep search that was on is rebuilt by pressing it again.
        if (this.deepSearch) {
            // onPress negates the flag, so it is cleared first; the press then sets it back to
            // true and builds the deep list.
            this.deepSearch = false;
            checkBox.onPress();
        }
        // Runs after the possible re-press so the box matches the field in either mode.
        checkBox.setChecked(this.deepSearch);
        super.init();
    }

    /**
     * Rebuilds the visible rows from allEntries. Typing "#speed" adds rows whose tooltip contains
     * "speed", plus rows whose name contains "#speed". Empty text matches every name, which
     * restores all rows.
     */
    public void updateList(String searchText) {
        searchBox.updateSearchTextFieldSuggestion(searchBox, searchText, allEntries);
        List<ConfigScreenList.Entry> matchingEntries = new ArrayList<>();
        // A leading "#" additionally searches the tooltip texts
        if(searchText.toLowerCase().startsWith("#")) {
            // Only the first "#" is removed; a lone "#" leaves an empty tooltip search, which
            // matches every row.
            String tooltipSearch = searchText.replaceFirst("#", "");
            for (ConfigScreenList.Entry entry : allEntries) {
                if (entry.tooltipText.getString().toLowerCase().contains(tooltipSearch.toLowerCase()))
                    matchingEntries.add(entry);
            }
        }
        for (ConfigScreenList.Entry entry : allEntries) {
            if (entry.getEntryName().toLowerCase().contains(searchText.toLowerCase()))
                matchingEntries.add(entry);
        }
        // allEntries is left untouched, so a later, wider search can still find rows hidden now.
        list.children().clear();
        list.children().addAll(matchingEntries);
        list.setScrollAmount(0);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.render(graphics, mouseX, mouseY, partialTicks);
        list.render(graphics, mouseX, mouseY, partialTicks);
        doneButton.render(graphics, mouseX, mouseY, partialTicks);
        searchBox.render(graphics, mouseX, mouseY, partialTicks);
        checkBox.render(graphics, mouseX, mouseY, partialTicks);
        // resetAllButton is assigned only when hasResetAllButton is set, so the guard keeps it
        // from being drawn while null.
        if(hasResetAllButton) resetAllButton.render(graphics, mouseX, mouseY, partialTicks);
    }

    public class ConfigScreenList extends ValueList<ConfigScreenList.Entry> {
        public ConfigScreenList(int buttonSpacing) {
            // The list fills the screen width and runs from y 32 down to 32 px above the bottom,
            // leaving room for the title and the bottom bar.
            super(ConfigScreen.this.getListBackgroundTexture(), ConfigScreen.this.minecraft, ConfigScreen.this.width, ConfigScreen.this.height, 32, ConfigScreen.this.height - 32, buttonSpacing);
            this.addCategorizedConfigsToEntry();
        }

        /**
         * Paths with more than one extra folder level are skipped here. With categoryLevel 1 and
         * title "client", paths [client, a], [client, render, fov] and [client, render, dist]
         * yield a row for "a" and a single "render" folder row; addedFolders stops the second
         * "render".
         */
        public void addCategorizedConfigsToEntry() {
            HashSet<String> addedFolders = new HashSet<>();
            for (ConfigValue<?> config : configData.getConfigValues().values()) {
                List<String> folderPath = config.getPath().subList(0, config.getPath().size() - 1);
                if (folderPath.size() == categoryLevel) {
                    if (folderPath.toString().contains(ConfigScreen.this.getTitle().getString().replace("[", "").replace("]", ""))) {
                        addConfigToEntry(config);
                    }
                } else if (folderPath.size() == categoryLevel + 1) {
                    // The folder path holds categoryLevel + 1 names here, so this index is its
                    // last name, the folder one level below this screen.
                    String folderName = folderPath.get(categoryLevel);
                    if (!addedFolders.contains(folderName) && folderPath.toString().contains(ConfigScreen.this.getTitle().getString().replace("[", "").replace("]", ""))) {
                        addEntry(new CategoryEntry(folderName, folderPath, categoryLevel));
                        addedFolders.add(folderName);
                    }
                }
            }
        }

        /**
         * Picks a row type from the runtime value: Boolean, Enum and List are tested on the value,
         * NumberValue on the config object, and anything else falls back to a text box parsed by
         * the value's parser. The type parameters exist only for the unchecked casts.
         */
        public <T extends Number & Comparable<T>, E extends Enum<E>> void addConfigToEntry(ConfigValue<?> config) {
            Object value = config.getValue();
            if(value instanceof Boolean) addEntry(new BooleanEntry((ConfigValue<Boolean>) config));
            else if (value instanceof Enum<?>) addEntry(new EnumEntry<>((ConfigValue<Enum<E>>) config));
            else if(value instanceof List<?>) addEntry(new ListEntry((ConfigValue<List<?>>) config));
            else if(config instanceof NumberValue<?>) addEntry(new NumberValueEntry<>((ConfigValue<T>) config));
            else addEntry(new ConfigValueEntry<>(config));
        }

        public int getRowWidth() {
            return width;
        }

        protected int getScrollbarPosition() {
            // Puts the scrollbar 70 px in from the right edge of the list.
            return width - 70;
        }

        @Override
        public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
            super.render(graphics, mouseX, mouseY, partialTicks);
            // The hovered row's tooltip text is queued for this frame, so tooltips follow the
            // mouse over any row.
            Entry entry = getHovered();
            if (entry != null && entry.tooltip != null) {
                ConfigScreen.this.setTooltipForNextRenderPass(entry.tooltipText);
            }
        }

        /**
         * Base row holding the tooltip text, with a Tooltip built once from it in the constructor.
         */
        public abstract static class Entry extends ValueList.Entry<Entry> {
            public final Component tooltipText;
            public final Tooltip tooltip;

            public Entry(String entryName, Component tooltipText) {
                super(entryName);
                this.tooltipText = tooltipText;
                this.tooltip = Tooltip.create(this.tooltipText);
            }
        }

        /**
         * Row for a subfolder. Its button opens a ConfigScreen for the same Config at the next
         * level, titled with the folder name and passing this screen as the previous one, so the
         * textures carry over.
         */
        public class CategoryEntry extends Entry {
            private final Button button;

            public CategoryEntry(String categoryName, List<String> folderPath, int categoryLevel) {
                super(categoryName, ConfigScreenUtils.createTooltipTextForCategory(configData, categoryName, folderPath));

                button = new ImageTextButton(0, 0, 0, 20, Component.literal(categoryName).withStyle(ChatFormatting.BOLD), new ResourceLocation("configapi", "textures/gui/widget/folder.png"), 20, 20, button -> {
                    ConfigScreen newScreen = new ConfigScreen(ConfigScreen.this, Component.literal(categoryName), modDisplayName, config, categoryLevel + 1, hasResetAllButton);
                    Objects.requireNonNull(ConfigScreen.this.minecraft).setScreen(newScreen);
                });
                children.add(button);
            }

            @Override
            public void render(GuiGraphics graphics, int index, int entryTop, int entryLeft, int entryRight, int entryHeight, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                super.render(graphics, index, entryTop, entryLeft, entryRight, entryHeight, mouseX, mouseY, hovered, partialTicks);
                // The button is inset 75 px from each side. For a row from 0 to 400 it is 250 wide
                // and spans x 75 to 325.
                button.setWidth(entryRight - 150);
                button.setPosition(entryLeft + 75, entryTop);
                button.render(graphics, mouseX, mouseY, partialTicks);
            }

            @Override
            public void refreshEntry() {

            }
        }

        /**
         * Shared layout for value rows. The 100-wide widget starts 195 px left of the row's right
         * edge, the reset button 95 px left of it, and the name 75 px in from the left. A subclass
         * sets valid to false when input fails.
         */
        public abstract class ConfigEntry extends Entry {
            public Button resetButton = null;
            public AbstractWidget widget = null;
            public boolean valid = true;
            public String configName;
            public final ConfigValue<?> config;

            public ConfigEntry(ConfigValue<?> config) {
                // The display name comes from the key with spaces put before capital letters, and
                // configName keeps that text for drawing.
                super(ConfigScreenUtils.addSpaceAfterCapitalLetter(config.getKey()), ConfigScreenUtils.createTooltipText(config));
                this.config = config;
                this.configName = getEntryName();
            }

            @Override
            public void render(GuiGraphics graphics, int index, int entryTop, int entryLeft, int entryRight, int entryHeight, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                super.render(graphics, index, entryTop, entryLeft, entryRight, entryHeight, mouseX, mouseY, hovered, partialTicks);
                if(resetButton != null) {
                    resetButton.setPosition(entryRight - 95, entryTop);
                    resetButton.render(graphics, mouseX, mouseY, partialTicks);
                    // Updated every frame, so the reset button greys out as soon as the value
                    // equals its default.
                    resetButton.active = !config.isDefaultValue();
                }
                if(widget != null) {
                    widget.setPosition(entryRight - 195, entryTop);
                    widget.render(graphics, mouseX, mouseY, partialTicks);
                    if (valid) {
                        // Vertically centres the name on the widget: for a 20 px widget it is
                        // drawn at entryTop + 7. An invalid value turns the name dark red and
                        // italic.
                        graphics.drawString(font, configName, entryLeft + 75, entryTop + (widget.getHeight() / 2) - 3, 0xFFFFFF);
                    } else {
                        graphics.drawString(font, Component.literal(configName).withStyle(ChatFormatting.DARK_RED, ChatFormatting.ITALIC), entryLeft + 75, entryTop + (widget.getHeight() / 2) - 3, 0xFFFFFF);
                    }
                }
            }
            @Override
            public abstract void refreshEntry();
        }

        /**
         * Fallback text row for values of any other type, converted by the value's own parser.
         */
        public class ConfigValueEntry<T> extends ConfigEntry {
            private final ConfigEditBox<T> editBox;
            public ConfigValueEntry(ConfigValue<T> config) {
                super(config);
                editBox = new ConfigEditBox<>(font, 0, 0, 100, 20, config);
                // Called before the responder is attached, so filling in the current value does
                // not run the parse-and-set code below.
                refreshEntry();
                editBox.setResponder((newValue) -> {
                   // A parse failure leaves the stored value unchanged and marks both the row and
                   // the box invalid until the text parses again.
                   try {
                       T value = config.getParser().apply(newValue);
                       config.setValue(value);
                       valid = true;
                       editBox.setValid(true);
                   } catch (Exception e) {
                       valid = false;
                       editBox.setValid(false);
                   }
                });
                // The reset button is given the box it belongs to.
                resetButton = ConfigScreenUtils.createIconResetButton(config, editBox);
                children.add(editBox);
                children.add(resetButton);
                widget = editBox;
            }

            @Override
            public void refreshEntry() {
                editBox.setValue(config.getValue().toString());
            }
        }

        public class NumberValueEntry<T extends Number & Comparable<T>> extends ConfigEntry {
            private final ConfigEditBox<T> editBox;
            public NumberValueEntry(ConfigValue<T> config) {
                super(config);
                editBox = new ConfigEditBox<>(font, 0, 0, 100, 20, config);
                refreshEntry();
                editBox.setResponder((newValue) -> {
                    try {
                        T value = config.getParser().apply(newValue);
                        // An out-of-range number is routed through the same catch as a parse
                        // failure, so it is shown as invalid and never stored.
                        if(config instanceof NumberValue<T> numberConfig && !numberConfig.isInRange(value))
                            throw new Exception();
                        config.setValue(value);
                        valid = true;
                        editBox.setValid(true);
                    } catch (Exception e) {
                        valid = false;
                        editBox.setValid(false);
                    }
                });
                resetButton = ConfigScreenUtils.createIconResetButton(config, editBox);
                children.add(editBox);
                children.add(resetButton);
                widget = editBox;
            }

            @Override
            public void refreshEntry() {
                editBox.setValue(config.getValue().toString());
            }
        }

        public class BooleanEntry extends ConfigEntry {
            private final CycleButton<Boolean> button;

            /**
             * The cycle button writes each toggle straight into the value; refreshEntry then sets
             * its shown state from the stored value.
             */
            public BooleanEntry(ConfigValue<Boolean> config) {
                super(config);
                button = CycleButton.booleanBuilder(Component.literal("true").withStyle(ChatFormatting.GREEN), Component.literal("false").withStyle(ChatFormatting.RED))
                        .displayOnlyValue()
                        .create(0, 0, 100, 20, Component.literal(config.getKey()), (cycleButton, newValue) -> {
                            config.setValue(newValue);
                        });
                refreshEntry();
                resetButton = ConfigScreenUtils.createIconResetButton(config, button);
                children.add(button);
                children.add(resetButton);
                widget = button;
            }

            @Override
            public void refreshEntry() {
                this.button.setValue((Boolean) config.getValue());
            }
        }

        public class EnumEntry<E extends Enum<E>> extends ConfigEntry {
            private final CycleButton<E> button;
            private final Button enumEditButton;

            public EnumEntry(ConfigValue<Enum<E>> config) {
                super(config);
                // Gathers every constant of the default value's enum through getDeclaringClass,
                // which also gives the enum type for constants that have their own bodies; the raw
                // cast is needed because the class is only known at runtime.
                EnumSet<E> values = EnumSet.allOf((Class) config.getDefaultValue().getDeclaringClass());
                button = CycleButton.<E>builder(value -> Component.literal(value.name()))
                        .<E>withValues(values)
                        .displayOnlyValue().create(0, 0, 100, 20, Component.literal(config.getKey()), (cycleButton, newValue) -> {
                            config.setValue(newValue);
                        });
                refreshEntry();
                // The edit button opens an EnumConfigScreen whose callback stores the chosen
                // constant through Config.setValue under this value's key.
                enumEditButton = ConfigScreenUtils.createEditButton(button -> {
                    EnumConfigScreen<E> newScreen = new EnumConfigScreen<>(ConfigScreen.this, config, (newValue) -> ConfigScreen.this.config.setValue(config.getKey(), newValue));
                    Objects.requireNonNull(minecraft).setScreen(newScreen);
                });
                resetButton = ConfigScreenUtils.createIconResetButton(config, button);
                children.add(button);
                children.add(enumEditButton);
                children.add(resetButton);
                widget = button;
            }

            @Override
            public void render(GuiGraphics graphics, int index, int entryTop, int entryLeft, int entryRight, int entryHeight, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                super.render(graphics, index, entryTop, entryLeft, entryRight, entryHeight, mouseX, mouseY, hovered, partialTicks);
                // The edit button sits 20 px left of the cycle button, which starts at entryRight
                // - 195.
                enumEditButton.setPosition(entryRight - 215, entryTop);
                enumEditButton.render(graphics, mouseX, mouseY, partialTicks);
            }

            @Override
            public void refreshEntry() {
                // Reads the value through Config by key rather than from the ConfigValue held by
                // the row.
                this.button.setValue((E) ConfigScreen.this.config.getValue(config.getKey()));
            }
        }

        public class ListEntry extends ConfigEntry {
            private final Button editListButton;
            private final ConfigEditBox<?> editBox;

            /**
             * List row: a text box shows the elements, and an edit button opens a ListConfigScreen
             * that stores the edited list through Config.setValue under the key.
             */
            public ListEntry(ConfigValue<List<?>> config) {
                super(config);

                editListButton = ConfigScreenUtils.createEditButton(button -> {
                    ListConfigScreen newScreen = new ListConfigScreen(ConfigScreen.this, config, (newValues) -> ConfigScreen.this.config.setValue(config.getKey(), newValues));
                    Objects.requireNonNull(minecraft).setScreen(newScreen);
                });
                editBox = new ConfigEditBox<>(font, 0, 0, 100, 20, config);
                refreshEntry();
                // Each change passes the raw text to Config.setValue under the key; no parsing or
                // validity marking happens in this row.
                editBox.setResponder((newValue) -> ConfigScreen.this.config.setValue(config.getKey(), newValue));
                // Built from a callback rather than from the value and a widget: it writes the
                // default through Config, then refills the text box.
                resetButton = ConfigScreenUtils.createIconResetButton(button ->  {
                    ConfigScreen.this.config.setValue(config.getKey(), config.getDefaultValue());
                    refreshEntry();
                });
                children.add(editListButton);
                children.add(editBox);
                children.add(resetButton);
                widget = editBox;
            }

            @Override
            public void render(GuiGraphics graphics, int index, int entryTop, int entryLeft, int entryRight, int entryHeight, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                super.render(graphics, index, entryTop, entryLeft, entryRight, entryHeight, mouseX, mouseY, hovered, partialTicks);
                editListButton.setPosition(entryRight - 215, entryTop);
                editListButton.render(graphics, mouseX, mouseY, partialTicks);
            }

            @Override
            public void refreshEntry() {
                // Elements are joined with ", ", so [1, 2, 3] shows as "1, 2, 3" and an empty list
                // as empty text.
                editBox.setValue(((List<?>) config.getValue()).stream().map(Object::toString).collect(Collectors.joining(", ")));
            }
        }
    }
}
