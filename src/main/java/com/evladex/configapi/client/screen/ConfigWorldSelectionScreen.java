/*
 * Lists the saved worlds so a server config can be edited per world. The screen holds one Config,
 * and each row points that shared Config at its world's serverconfig directory through
 * setConfigFile when clicked, so the row clicked last decides which file the Open Config File
 * button and the editor use. A row's select button then makes sure config data exists, loads and
 * saves through that file, and opens ConfigScreen with this screen as parent. Worlds are read
 * once, blocking, when init builds the list.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.ConfigAPI;
import com.evladex.configapi.client.ConfigScreenUtils;
import com.evladex.configapi.client.screen.list.ModObjectSelectionList;
import com.evladex.configapi.client.screen.widget.ImageTextButton;
import com.evladex.configapi.config.Config;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.FaviconTexture;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.level.storage.LevelStorageException;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.LevelSummary;

import org.jetbrains.annotations.NotNull;

/**
 * Represents a screen for selecting a world from the available ones in a Minecraft instance.
 * This screen is part of the Config API mod and is used for choosing a world for configuration purposes.
 */
public class ConfigWorldSelectionScreen extends ModScreen {

    /**
     * Shared by every row; its config file is switched each time a row is clicked or its select
     * button is pressed.
     */
    private final Config config;
    /**
     * Passed through to the ConfigScreen opened from a row.
     */
    private final String modDisplayName;

    private ConfigWorldSelectionList list;
    private Button openFileButton;
    private Button doneButton;

    /**
     * Constructs a new ConfigWorldSelectionScreen.
     *
     * @param lastScreen     The previous screen to return to when this screen is closed.
     * @param modDisplayName The display name of the mod.
     * @param config         The configuration associated with the world selection.
     */
    public ConfigWorldSelectionScreen(ModScreen lastScreen, String modDisplayName, Config config) {
        super(lastScreen, Component.literal("Select World"), lastScreen.getBackgroundTexture(), lastScreen.getListBackgroundTexture(), lastScreen.getLogoLocation());

        this.modDisplayName = modDisplayName;
        this.config = config;
    }

    @Override
    public void init() {
        // Same layout as the type selection screen: widgets are added for input only and drawn in
        // render, with Done on the right half and Open Config File on the left.
        this.addWidget(this.list = new ConfigWorldSelectionList(50));
        this.addWidget(this.doneButton = Button.builder(CommonComponents.GUI_DONE, button -> this.onClose()).bounds(this.width / 2, this.height - 27, 150, 20).build());
        this.addWidget(this.openFileButton = Button.builder(Component.literal("Open Config File"), button -> {
            ConfigWorldSelectionList.Entry selected = this.list.getSelected();

            if (selected != null) {
                // The path checked here is whatever the selected row last set through
                // mouseClicked.
                if (!selected.config.getConfigFile().exists()) {
                    // A world without a file gets the defaults, not the values last loaded for
                    // another world.
                    if (selected.config.getConfigData() == null) selected.config.setConfigData(selected.config.configureConfigData(selected.config.getConfigurator()));
                    selected.config.resetAllConfigs();
                }

                // Handed over as an OPEN_FILE click event, which asks the system to open the file.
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

        // Any selected world enables the button; set after drawing, so it applies next frame.
        this.openFileButton.active = this.list.getSelected() != null;
    }

    /**
     * Represents a scrollable list for selecting a Minecraft world during configuration.
     */
    public class ConfigWorldSelectionList extends ModObjectSelectionList<ConfigWorldSelectionList.Entry> {

        /**
         * Constructs a new ConfigWorldSelectionList.
         *
         * @param buttonSpacing The spacing between entries in the list.
         */
        public ConfigWorldSelectionList(int buttonSpacing) {
            super(ConfigWorldSelectionScreen.this.getListBackgroundTexture(), ConfigWorldSelectionScreen.this.minecraft, ConfigWorldSelectionScreen.this.width, ConfigWorldSelectionScreen.this.height, 32, ConfigWorldSelectionScreen.this.height - 32, buttonSpacing);

            this.constructEntries();
        }

        /**
         * Constructs and populates the entries for the list.
         */
        public void constructEntries() {
            try {
                LevelStorageSource source = Minecraft.getInstance().getLevelSource();
                // join blocks until every summary is loaded; the result is copied into an
                // ArrayList so removeAll below can change it.
                List<LevelSummary> levels = new ArrayList<>(source.loadLevelSummaries(source.findLevelCandidates()).join());

                // With more than 6 worlds, the 3 most recently played are listed first, newest
                // first.
                if (levels.size() > 6) {
                    List<LevelSummary> recent = levels.stream().sorted(Comparator.comparing(LevelSummary::getLastPlayed).reversed()).limit(3).toList();
                    // Removing them keeps those rows from appearing twice: 8 worlds become 3
                    // recent rows followed by the other 5 in name order.
                    levels.removeAll(recent);
                    recent.forEach(summary -> this.addEntry(new ConfigWorldSelectionList.Entry(ConfigWorldSelectionScreen.this.config, summary)));
                }

                // Names compare as plain Java strings, so the order is case-sensitive with
                // uppercase before lowercase.
                levels.stream().sorted(Comparator.comparing(LevelSummary::getLevelName)).forEach(summary -> this.addEntry(new ConfigWorldSelectionList.Entry(ConfigWorldSelectionScreen.this.config, summary)));
            } catch (LevelStorageException e) {
                // The exception can only come from finding the candidates, before any row is
                // added, so the screen opens with an empty list.
                ConfigAPI.LOGGER.error("Could not load level list", e);
            }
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
         * Represents an entry in the Minecraft world selection list.
         */
        public class Entry extends ModObjectSelectionList.Entry<Entry> {

            private final LevelSummary summary;
            private final String levelName;
            private final Path iconFile;
            /**
             * Opens the editor for this world; its handler is set up in the constructor.
             */
            private final ImageTextButton selectButton;

            private final Config config;
            /**
             * Loaded once when the row is built, not per frame.
             */
            private final FaviconTexture icon;

            /**
             * Constructs a new ConfigWorldSelectionList.Entry.
             *
             * @param config  The configuration associated with the entry.
             * @param summary The summary of the world level.
             */
            public Entry(Config config, LevelSummary summary) {
                this.config = config;

                this.summary = summary;
                this.levelName = summary.getLevelName();
                this.iconFile = summary.getIcon();

                this.selectButton = ConfigScreenUtils.createSelectButton(button -> {
                    // Repeats what mouseClicked does, so the file is right even when the button is
                    // pressed from the keyboard, which skips mouseClicked.
                    this.config.setConfigFile(this.getServerConfigPath(this.summary.getLevelId()));

                    // A config whose data was never built gets it from its configurator before
                    // load runs.
                    if (this.config.getConfigData() == null) {
                        config.setConfigData(config.configureConfigData(config.getConfigurator()));
                    }

                    // load and then save run against the file just set, before the editor opens on
                    // it.
                    this.config.load();
                    this.config.save();

                    // true as the last argument, where the direct path from the type selection
                    // screen passes false.
                    ConfigScreen configScreen = new ConfigScreen(ConfigWorldSelectionScreen.this, Component.empty(), ConfigWorldSelectionScreen.this.modDisplayName, config, 0, true);
                    Objects.requireNonNull(ConfigWorldSelectionScreen.this.minecraft).setScreen(configScreen);
                });

                // Built last, since loadWorldIcon reads summary and iconFile set above.
                this.icon = this.loadWorldIcon();
            }

            @Override
            public void render(GuiGraphics graphics, int index, int entryTop, int entryLeft, int entryRight, int entryHeight, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                super.render(graphics, index, entryTop, entryLeft, entryRight, entryHeight, mouseX, mouseY, hovered, partialTicks);

                int entryWidth = entryRight - entryLeft;
                int entryCenter = entryWidth / 2;

                // A 44x44 icon 150 pixels left of the centre; with a centre of 200 the icon sits
                // at x 50, the text at 100 and the select button at 300.
                graphics.blit(this.icon.textureLocation(), entryCenter - 150, entryTop + 1, 0.0F, 0.0F, 44, 44, 44, 44);

                this.selectButton.setPosition(entryCenter + 100, entryTop + 11);
                this.selectButton.render(graphics, mouseX, mouseY, partialTicks);

                graphics.drawString(ConfigWorldSelectionScreen.this.font, this.levelName, entryCenter - 100, entryTop + 8, 0xFFFFFF);
                // Second line: the world folder id plus the last-played time in SimpleDateFormat's
                // default pattern for the locale, in grey.
                graphics.drawString(ConfigWorldSelectionScreen.this.font, this.summary.getLevelId() + " (" + new SimpleDateFormat().format(new Date(this.summary.getLastPlayed())) + ")", entryCenter - 100, entryTop + 18, 0xFF808080);
                graphics.drawString(ConfigWorldSelectionScreen.this.font, this.summary.getInfo(), entryCenter - 100, entryTop + 28, 0xFF808080);
            }

            @Override
            public boolean mouseClicked(double mouseX, double mouseY, int button) {
                // Set before selecting, so the Open Config File button and a later select both act
                // on this world's directory.
                this.config.setConfigFile(this.getServerConfigPath(this.summary.getLevelId()));

                ConfigWorldSelectionList.this.setSelected(this);
                // The select button gets the click first, then default entry handling.
                return this.selectButton.mouseClicked(mouseX, mouseY, button) || super.mouseClicked(mouseX, mouseY, button);
            }

            @Override
            public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
                return this.selectButton.keyPressed(keyCode, scanCode, modifiers) || super.keyPressed(keyCode, scanCode, modifiers);
            }

            @Override
            public @NotNull Component getNarration() {
                return Component.literal(this.levelName);
            }

            private FaviconTexture loadWorldIcon() {
                // Without a readable 64x64 icon file, the texture is returned without any image
                // uploaded to it.
                FaviconTexture texture = FaviconTexture.forWorld(Objects.requireNonNull(ConfigWorldSelectionScreen.this.minecraft).getTextureManager(), this.summary.getLevelId());

                // A missing path or one that is not a regular file skips the upload.
                if (this.iconFile != null && Files.isRegularFile(this.iconFile)) {
                    try (InputStream inputStream = Files.newInputStream(iconFile)) {
                        texture.upload(NativeImage.read(inputStream));
                    } catch (IOException | IllegalArgumentException e) {
                        ConfigAPI.LOGGER.error("Could not load the icon of world {}", this.summary.getLevelId(), e);
                    }
                }

                return texture;
            }

            public Path getServerConfigPath(String worldId) {
                // The serverconfig folder inside the world's folder for the given world id,
                // created when absent.
                Path configDirectory = Minecraft.getInstance().getLevelSource().getLevelPath(worldId).resolve("serverconfig");

                if (!Files.isDirectory(configDirectory)) {
                    try {
                        Files.createDirectories(configDirectory);
                    } catch (IOException e) {
                        // Failure is only logged; the path is returned anyway, so callers get it
                        // even when the directory could not be made.
                        ConfigAPI.LOGGER.error("Could not create serverconfig directory!", e);
                    }
                }

                return configDirectory;
            }
        }
    }
}
