/*
 * Lists a mod's configs in the map's iteration order, optionally under a bold yellow heading per
 * config type, and lets the player edit one or open its file on disk. init builds the list and two
 * bottom buttons, and the list creates all its rows once in its constructor from the configs map.
 * Each config row is a TypeEntry: a NormalEntry opens a ConfigScreen directly, while a server
 * config shown with no integrated server running becomes a ServerEntry that first opens
 * ConfigWorldSelectionScreen. The Open Config File button acts on the list's current selection,
 * and render re-enables it each frame only for non-server rows.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.client.ConfigScreenUtils;
import com.evladex.configapi.client.screen.list.ModObjectSelectionList;
import com.evladex.configapi.config.Config;
import com.evladex.configapi.example.ClientConfigs;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * Represents a configuration type selection screen.
 */
public class ConfigTypeSelectionScreen extends ModScreen {

    /**
     * Configs by type; the list walks each set in the map's iteration order and each set in
     * insertion order, which fixes the row order on screen.
     */
    private final Map<Config.ConfigType, LinkedHashSet<Config>> configs;

    private ConfigTypeSelectionList list;
    private Button openFileButton;
    private Button doneButton;

    public ConfigTypeSelectionScreen(Screen lastScreen, ResourceLocation backgroundLocation, ResourceLocation listBackgroundLocation, ResourceLocation logoLocation, Component title, Map<Config.ConfigType, LinkedHashSet<Config>> configs) {
        super(lastScreen, title, backgroundLocation, listBackgroundLocation, logoLocation);

        this.configs = configs;
    }

    @Override
    protected void init() {
        // Widgets are added with addWidget, so they get input but are drawn by hand in render.
        // Done takes the right half and Open Config File the left, both 150 wide and 27 pixels
        // above the bottom edge.
        this.addWidget(this.list = new ConfigTypeSelectionList(40));
        this.addWidget(this.doneButton = Button.builder(CommonComponents.GUI_DONE, button -> this.onClose()).bounds(this.width / 2, this.height - 27, 150, 20).build());
        this.addWidget(this.openFileButton = Button.builder(Component.literal("Open Config File"), button -> {
            ConfigTypeSelectionList.Entry selected = this.list.getSelected();

            if (selected != null) {
                // A file that does not exist yet is written with save first, so the open request
                // has a file to point at.
                if (!selected.config.getConfigFile().exists()) selected.config.save();

                // The absolute path goes through the screen's click-event handling as an OPEN_FILE
                // action, which asks the system to open the file.
                Style style = Style.EMPTY.withClickEvent(new ClickEvent(ClickEvent.Action.OPEN_FILE, selected.config.getConfigFile().getAbsolutePath()));
                this.handleComponentClicked(style);
            }
        }).bounds(this.width / 2 - 150, this.height - 27, 150, 20).build());
        super.init();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.render(graphics, mouseX, mouseY, partialTicks);

        // Drawn here because init registered these widgets for input only.
        this.list.render(graphics, mouseX, mouseY, partialTicks);
        this.doneButton.render(graphics, mouseX, mouseY, partialTicks);
        this.openFileButton.render(graphics, mouseX, mouseY, partialTicks);

        // Set after drawing, so it applies from the next frame; heading rows and ServerEntry rows
        // leave the button inactive, which keeps its handler from acting on them.
        this.openFileButton.active = this.list.getSelected() instanceof ConfigTypeSelectionList.TypeEntry typeEntry && !typeEntry.isServerConfig;
    }

    public class ConfigTypeSelectionList extends ModObjectSelectionList<ConfigTypeSelectionList.Entry> {

        public ConfigTypeSelectionList(int buttonSpacing) {
            super(ConfigTypeSelectionScreen.this.getListBackgroundTexture(), ConfigTypeSelectionScreen.this.minecraft, ConfigTypeSelectionScreen.this.width, ConfigTypeSelectionScreen.this.height, 32, ConfigTypeSelectionScreen.this.height - 32, buttonSpacing);

            this.constructEntries();
        }

        public void constructEntries() {
            // Types that already have a heading, so each type gets one heading before its first
            // config even when configs of that type sit in more than one set.
            HashSet<Config.ConfigType> addedConfigTypes = new HashSet<>();

            ConfigTypeSelectionScreen.this.configs.values().forEach(configs -> configs.forEach(config -> {
                // Headings appear only while the ConfigTypeTitles client option is on; a heading
                // is a plain Entry built from the first config of its type.
                if (ClientConfigs.ConfigTypeTitles.getValue() && !addedConfigTypes.contains(config.getType())) {
                    addedConfigTypes.add(config.getType());
                    this.addEntry(new Entry(config, true));
                }

                // A SERVER config gets a world picker when no integrated server is running, such
                // as from the main menu or on a remote server; otherwise it is edited directly
                // like any other type.
                if (config.getType() == Config.ConfigType.SERVER && !Minecraft.getInstance().isLocalServer()) {
                    this.addEntry(new ServerEntry(config));
                } else {
                    this.addEntry(new NormalEntry(config));
                }
            }));
        }

        @Override
        public int getRowWidth() {
            // Rows span the full list width.
            return this.width;
        }

        @Override
        protected int getScrollbarPosition() {
            // The scrollbar sits 50 pixels in from the right edge.
            return this.width - 50;
        }

        /**
         * Base row: with the title flag it draws a centred heading; without it, it draws nothing
         * of its own and TypeEntry supplies the content and narration.
         */
        public class Entry extends ModObjectSelectionList.Entry<Entry> {

            private final boolean isConfigTypeTitle;
            /**
             * Only set on heading rows; config rows narrate through TypeEntry's override instead.
             */
            private Component title;

            protected final Config config;

            public Entry(Config config, boolean isConfigTypeTitle) {
                this.config = config;
                this.isConfigTypeTitle = isConfigTypeTitle;

                if (this.isConfigTypeTitle) this.title = Component.literal(config.getType().getFormattedName() + " Configurations").withStyle(ChatFormatting.BOLD, ChatFormatting.YELLOW);
            }

            @Override
            public void render(GuiGraphics graphics, int index, int entryTop, int entryLeft, int entryRight, int entryHeight, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                super.render(graphics, index, entryTop, entryLeft, entryRight, entryHeight, mouseX, mouseY, hovered, partialTicks);

                int entryWidth = entryRight - entryLeft;
                // Half the entry width, used as the x coordinate for centring; a 400-pixel row
                // centres its heading at x 200.
                int entryCenter = entryWidth / 2;

                if (this.isConfigTypeTitle) {
                    graphics.drawCenteredString(ConfigTypeSelectionScreen.this.font, this.title, entryCenter, entryTop + 10, 0xFFFFFF);
                }
            }

            @Override
            public @NotNull Component getNarration() {
                return this.title;
            }
        }

        /**
         * Row for one config: file-type icon, type name and file name, a button supplied by the
         * subclass and, except on server rows, a reset button that resets every value in the
         * config.
         */
        public class TypeEntry extends Entry {

            protected Button openConfigButton;
            protected Button resetButton;
            protected final ImageWidget imageWidget;

            protected final Config config;
            protected final boolean isServerConfig;

            public TypeEntry(Config config, boolean isServerConfig) {
                super(config, false);

                this.config = config;
                this.isServerConfig = isServerConfig;

                // Server rows get no reset button, which is why render, mouseClicked and
                // keyPressed check the flag before touching it.
                if (!this.isServerConfig) this.resetButton = ConfigScreenUtils.createIconResetButton(button -> config.resetAllConfigs());

                // A 40x40 texture picked by the config type's file extension.
                this.imageWidget = ImageWidget.texture(40, 40, getImageWidgetLocation(config), 40, 40);
            }

            @Override
            public void render(GuiGraphics graphics, int index, int entryTop, int entryLeft, int entryRight, int entryHeight, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                super.render(graphics, index, entryTop, entryLeft, entryRight, entryHeight, mouseX, mouseY, hovered, partialTicks);

                int entryWidth = entryRight - entryLeft;
                int entryCenter = entryWidth / 2;

                if (!this.isServerConfig) {
                    // Positions are offsets from entryCenter: with a centre of 200 the icon sits
                    // at x 40, the text at 80, the open button at 275 and the reset button at 335.
                    this.resetButton.setPosition(entryCenter + 135, entryTop + 8);
                    this.resetButton.render(graphics, mouseX, mouseY, partialTicks);
                    // Reset stays greyed out while every value is already at its default; set
                    // after drawing, so it applies next frame.
                    this.resetButton.active = !this.config.allConfigsOnDefault();
                }

                this.imageWidget.setPosition(entryCenter - 160, entryTop - 2);
                this.imageWidget.render(graphics, mouseX, mouseY, partialTicks);

                // openConfigButton is assigned by the NormalEntry or ServerEntry constructor after
                // this constructor returns, so the check covers a TypeEntry that has none.
                if (this.openConfigButton != null) {
                    this.openConfigButton.setPosition(entryCenter + 75, entryTop + 8);
                    this.openConfigButton.render(graphics, mouseX, mouseY, partialTicks);

                    // For a 20-pixel-high button the type name lands at entryTop + 7 and the grey
                    // file name at entryTop + 20.
                    graphics.drawString(ConfigTypeSelectionScreen.this.font, this.config.getType().getFormattedName(), entryCenter - 120, entryTop + this.openConfigButton.getHeight() / 2 - 3, 0xFFFFFF);
                    graphics.drawString(ConfigTypeSelectionScreen.this.font, Component.literal(this.config.getFileName()).withStyle(ChatFormatting.GRAY), entryCenter - 120, entryTop + this.openConfigButton.getHeight() / 2 + 10, 0xFFFFFF);
                }
            }

            private static ResourceLocation getImageWidgetLocation(Config config) {
                // An extension x maps to configapi:textures/gui/widget/x_file.png.
                return new ResourceLocation("configapi", "textures/gui/widget/" + config.getType().extension() + "_file.png");
            }

            @Override
            public boolean mouseClicked(double mouseX, double mouseY, int button) {
                // Any click on the row selects it first, which is what the Open Config File button
                // reads; the open button, then reset, then gets the click.
                ConfigTypeSelectionScreen.this.list.setSelected(this);

                if (!this.isServerConfig) return this.openConfigButton.mouseClicked(mouseX, mouseY, button) || this.resetButton.mouseClicked(mouseX, mouseY, button);

                return this.openConfigButton.mouseClicked(mouseX, mouseY, button);
            }

            @Override
            public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
                // Keys go to the open button, then reset, then default entry handling, stopping at
                // the first that consumes them.
                if (!this.isServerConfig)
                    return this.openConfigButton.keyPressed(keyCode, scanCode, modifiers) || this.resetButton.keyPressed(keyCode, scanCode, modifiers) || super.keyPressed(keyCode, scanCode, modifiers);

                return this.openConfigButton.keyPressed(keyCode, scanCode, modifiers) || super.keyPressed(keyCode, scanCode, modifiers);
            }

            @Override
            public @NotNull Component getNarration() {
                return Component.literal(this.config.getFileName());
            }
        }

        public class NormalEntry extends TypeEntry {

            public NormalEntry(Config config) {
                super(config, false);

                this.openConfigButton = ConfigScreenUtils.createModifyButton(button -> {
                    // The editor gets this screen as parent, the mod title as display name and
                    // false as its last flag, where the world-selection path passes true.
                    ConfigScreen configScreen = new ConfigScreen(ConfigTypeSelectionScreen.this, Component.empty(), ConfigTypeSelectionScreen.this.title.getString(), config, 0, false);
                    Objects.requireNonNull(ConfigTypeSelectionScreen.this.minecraft).setScreen(configScreen);
                });
            }
        }

        public class ServerEntry extends TypeEntry {

            public ServerEntry(Config config) {
                super(config, true);

                this.openConfigButton = ConfigScreenUtils.createPickWorldButton(button -> {
                    // Opens world selection for this config with this screen as parent, carrying
                    // the mod title through to the editor.
                    ConfigWorldSelectionScreen worldSelectionScreen = new ConfigWorldSelectionScreen(ConfigTypeSelectionScreen.this, ConfigTypeSelectionScreen.this.title.getString(), config);
                    Objects.requireNonNull(ConfigTypeSelectionScreen.this.minecraft).setScreen(worldSelectionScreen);
                });
            }
        }
    }
}
