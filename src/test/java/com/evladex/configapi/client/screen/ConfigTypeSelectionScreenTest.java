/*
 * Tests the screen that lists configs by type. It checks type titles driven by a client option,
 * the server row's button with and without a running world, opening and resetting config files,
 * and the world picker that loads a world's server config from its serverconfig folder. Worlds are
 * made in the saves folder with Main.createWorld, and tests that add worlds delete them afterwards
 * so that later world lists stay predictable. The common config is reset after each test.
 */
package com.evladex.configapi.client.screen;

import static com.evladex.configapi.TestGame.button;
import static com.evladex.configapi.TestGame.click;
import static com.evladex.configapi.TestGame.render;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evladex.configapi.TestGame;
import com.evladex.configapi.client.screen.ConfigTypeSelectionScreen.ConfigTypeSelectionList;
import com.evladex.configapi.client.screen.ConfigWorldSelectionScreen.ConfigWorldSelectionList;
import com.evladex.configapi.config.Config;
import com.evladex.configapi.example.ClientConfigs;
import com.evladex.configapi.example.ExampleConfig;
import com.evladex.configapi.example.ExampleServerConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigTypeSelectionScreenTest {
    /**
     * This starts the game while the class initialises; the later start call returns at once.
     */
    private static final Minecraft MINECRAFT = TestGame.minecraft();

    @BeforeAll
    static void startGame() {
        TestGame.start();
    }

    @AfterEach
    void resetExampleConfig() {
        // Tests change the common config, for example ExampleString, or delete its file, so it is
        // reset after each one.
        TestGame.config("configapi-common.cfg").resetAllConfigs();
    }

    /** The row of a config on the open type selection screen. */
    static ConfigTypeSelectionList.TypeEntry row(String fileName) {
        ConfigTypeSelectionList list = (ConfigTypeSelectionList) MINECRAFT.screen.children().get(0);
        // Entries of other kinds are skipped; only TypeEntry rows carry a config to match by file
        // name.
        return list.children().stream().filter(entry -> entry instanceof ConfigTypeSelectionList.TypeEntry typeEntry && typeEntry.config.getFileName().equals(fileName))
                .map(ConfigTypeSelectionList.TypeEntry.class::cast).findFirst().orElseThrow();
    }

    /** The server config file in a world's serverconfig folder. */
    private static Path serverConfigFile(String world) {
        // The path is <world>/serverconfig/configapi-server.cfg.
        return MINECRAFT.getLevelSource().getLevelPath(world).resolve("serverconfig").resolve("configapi-server.cfg");
    }

    /** Makes a world whose server config file holds the text, and returns that file. */
    private static Path worldWithServerConfig(String world, String text) throws IOException {
        // The path is built from the world name that createWorld returns.
        Path file = serverConfigFile(Main.createWorld(MINECRAFT, world));
        // Creates the serverconfig folder if it is missing, so that writeString has a parent
        // folder.
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
        return file;
    }

    /** Opens the world picker from the mod's config screen, as Pick World does. */
    private static ConfigWorldSelectionList openWorldPicker() {
        TestGame.openConfigScreen();
        // With no world running, the server row's button opens the world picker rather than the
        // value screen.
        click(row("configapi-server.cfg").openConfigButton);
        // Rendering lays out the world list before its rows are read.
        render();
        return (ConfigWorldSelectionList) MINECRAFT.screen.children().get(0);
    }

    /** The y of the middle of a world's row, which is also the middle of its Select button. */
    private static int rowMiddle(ConfigWorldSelectionList worlds, String world) {
        // Rows are 50 pixels apart, starting at 32 + 4, and 21 reaches the middle, so the second
        // world gives 36 + 50 + 21 = 107. An absent world makes indexOf return -1, which gives 7,
        // above the list.
        return 32 + 4 + 50 * worlds.children().stream().map(entry -> entry.getNarration().getString()).toList().indexOf(world) + 21;
    }

    @Test
    void typeTitlesFollowTheClientOption() {
        TestGame.openConfigScreen();
        // With the option on, one title is drawn per type, in client, common, server order.
        assertEquals(List.of("Client Configurations", "Common Configurations", "Server Configurations"), render().stream().filter(text -> text.endsWith(" Configurations")).toList());

        // The finally block turns the option back on, so a failed assertion does not hide the
        // titles in later tests.
        ClientConfigs.ConfigTypeTitles.setValue(false);
        try {
            TestGame.openConfigScreen();
            assertTrue(render().stream().noneMatch(text -> text.endsWith(" Configurations")));
        } finally {
            ClientConfigs.ConfigTypeTitles.setValue(true);
        }
    }

    @Test
    void serverConfigPicksAWorldFromTheTitleScreenAndIsModifiedInSinglePlayer() throws IOException {
        TestGame.openConfigScreen();
        List<String> text = render();
        // The button's text is drawn two strings before the row's file name, and with no world it
        // reads Pick World.
        assertEquals("Pick World", text.get(text.indexOf("configapi-server.cfg") - 2));

        // Once a single player world is running, the same button reads Modify.
        MinecraftServer server = Main.openWorld(MINECRAFT, Main.createWorld(MINECRAFT, "Single Player"));
        try {
            TestGame.openConfigScreen();
            text = render();
            assertEquals("Modify", text.get(text.indexOf("configapi-server.cfg") - 2));
        } finally {
            // Stopping the server in finally leaves no world running for later tests.
            Main.stopServer(MINECRAFT, server);
        }
    }

    @Test
    void openConfigFileWritesAMissingFileAndOpensIt() throws IOException {
        Config config = TestGame.config("configapi-common.cfg");
        // The file is deleted first so the test can check that Open Config File writes it again.
        Files.delete(config.getConfigFile().toPath());
        TestGame.openConfigScreen();
        // A click on the row, beside its buttons, selects it.
        click(row("configapi-common.cfg").imageWidget);

        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard error is captured because the opening is logged there; the finally block
        // restores it.
        System.setErr(new PrintStream(log, true));
        try {
            click(button("Open Config File"));
        } finally {
            System.setErr(err);
        }
        // The file exists again, and the log names its absolute path.
        assertTrue(config.getConfigFile().isFile());
        assertTrue(log.toString().contains("Opening file " + config.getConfigFile().getAbsolutePath()), log.toString());
    }

    @Test
    void aRowsResetButtonResetsItsConfig() {
        // A value is changed away from its default so the row's reset has something to undo.
        ExampleConfig.ExampleString.setValue("Changed");
        TestGame.openConfigScreen();

        // The row's reset returns the whole config to its defaults and writes "Hello" back to the
        // file.
        click(row("configapi-common.cfg").resetButton);

        assertTrue(TestGame.config("configapi-common.cfg").allConfigsOnDefault());
        assertTrue(TestGame.file(TestGame.config("configapi-common.cfg")).contains("ExampleString = Hello"));
    }

    @Test
    void worldPickerLoadsTheChosenWorldsServerConfigAndResetsIt() throws IOException {
        // Alpha gets a file with a tooltip other than the default; Beta gets no file.
        Path alphaFile = worldWithServerConfig("Alpha", "Tooltip = Alpha tooltip\n");
        Main.createWorld(MINECRAFT, "Beta");

        ConfigWorldSelectionList worlds = openWorldPicker();
        assertTrue(render().containsAll(List.of("Alpha", "Beta")));
        // The Select button of a 50 pixel row sits 11 pixels down, 100 pixels right of its centre.
        MINECRAFT.screen.mouseClicked(319 + 130, rowMiddle(worlds, "Alpha"), 0);

        // Select opens the value screen for that world's server config directly.
        ConfigScreen screen = assertInstanceOf(ConfigScreen.class, MINECRAFT.screen);
        // The config now points at Alpha's file rather than any other location.
        assertEquals(alphaFile.toFile().getAbsoluteFile(), screen.config.getConfigFile().getAbsoluteFile());
        assertTrue(render().contains("Alpha tooltip"));

        // Reset All returns the tooltip to the default LOL in the handle, on screen and in Alpha's
        // file.
        click(button("Reset All"));
        assertTrue(screen.config.allConfigsOnDefault());
        assertEquals("LOL", ExampleServerConfig.Tooltip.getValue());
        assertTrue(render().contains("LOL"));
        assertTrue(Files.readString(alphaFile).contains("Tooltip = LOL"));
    }

    @Test
    void worldPickerListsEveryWorldPastSixAndThoseWithABadIcon() throws IOException {
        // Seven added worlds, plus any already in saves, make more rows than six.
        List<String> added = List.of("World 1", "World 2", "World 3", "World 4", "World 5", "World 6", "World 7");
        for (String world : added) Main.createWorld(MINECRAFT, world);
        Files.writeString(MINECRAFT.getLevelSource().getLevelPath("World 1").resolve("icon.png"), "not an image");
        // A readable icon of the wrong size: world icons are 64x64.
        try (InputStream icon = ConfigTypeSelectionScreenTest.class.getResourceAsStream("/logomod_logo.png")) {
            Files.copy(icon, MINECRAFT.getLevelSource().getLevelPath("World 2").resolve("icon.png"));
        }
        try {
            ConfigWorldSelectionList worlds = openWorldPicker();
            // The expected names come from the level source itself, and both sides are sorted so
            // that list order does not matter.
            List<String> saves = MINECRAFT.getLevelSource().findLevelCandidates().levels().stream().map(level -> level.directoryName()).sorted().toList();
            assertEquals(saves, worlds.children().stream().map(entry -> entry.getNarration().getString()).sorted().toList());
        } finally {
            // The worlds are deleted even on failure so that later pickers list fewer rows.
            for (String world : added) TestGame.delete(MINECRAFT.getLevelSource().getLevelPath(world));
        }
    }

    @Test
    void openConfigFileGivesAWorldWithoutAFileTheDefaultsNotTheLastWorldsValues() throws IOException {
        // Filed has a file with a tooltip other than the default; Unfiled has none.
        worldWithServerConfig("Filed", "Tooltip = Filed tooltip\n");
        Main.createWorld(MINECRAFT, "Unfiled");
        try {
            ConfigWorldSelectionList worlds = openWorldPicker();
            MINECRAFT.screen.mouseClicked(319 + 130, rowMiddle(worlds, "Filed"), 0);
            // Loading Filed puts its value into the shared static handle.
            assertEquals("Filed tooltip", ExampleServerConfig.Tooltip.getValue());

            // Done returns to the world picker.
            click(button("gui.done"));
            render();
            // The list is read again from the current screen rather than reused from before.
            worlds = (ConfigWorldSelectionList) MINECRAFT.screen.children().get(0);
            // A click on the row, left of its Select button, selects the world.
            MINECRAFT.screen.mouseClicked(100, rowMiddle(worlds, "Unfiled"), 0);
            // Open Config File on a world with no file writes one for it.
            click(button("Open Config File"));

            // The new file holds the default LOL, not Filed's tooltip that was still in the
            // handle.
            assertTrue(Files.readString(serverConfigFile("Unfiled")).contains("Tooltip = LOL"));
        } finally {
            for (String world : List.of("Filed", "Unfiled")) TestGame.delete(MINECRAFT.getLevelSource().getLevelPath(world));
        }
    }
}
