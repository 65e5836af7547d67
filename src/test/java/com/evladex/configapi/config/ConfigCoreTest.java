/*
 * Runs the mod's registered configs through saving and reloading, hand-edited files, list parsing,
 * reset, file placement and the server-world and network-sync paths. It checks each result both
 * through getValue and as text in the file. The game starts once for the class, and the helpers
 * look each Config up by file name, so all tests work on the same shared objects. After
 * onServerLoad has moved the server config into a world, the two server tests call onUnloadServer
 * and point the config back at the config folder.
 */
package com.evladex.configapi.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evladex.configapi.ConfigAPI;
import com.evladex.configapi.TestGame;
import com.evladex.configapi.example.ClientConfigs;
import com.evladex.configapi.example.ExampleConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The config core through the example configs as the mod registers them. Every test puts back what
 * it changes, since other test classes share these configs.
 */
class ConfigCoreTest {

    /**
     * Starts the game once for the whole class, so the example configs are registered before any
     * helper below looks one up.
     */
    @BeforeAll
    static void startGame() {
        TestGame.start();
    }

    private static Config common() {
        return TestGame.config("configapi-common.cfg");
    }

    /**
     * The second common config, with its file name spelled as the tests expect; it holds the
     * rendering values RenderScale, FogColor and FogLayers.
     */
    private static Config experimental() {
        return TestGame.config("configapi-COMMON2.cfg");
    }

    private static Config server() {
        return TestGame.config("configapi-server.cfg");
    }

    private static String read(Config config) {
        return TestGame.file(config);
    }

    /** Replaces text that must be there. */
    private static String replace(String text, String from, String to) {
        // Without this check, String.replace would leave the text unchanged if a default changed,
        // and the test would quietly check something else; the message lambda is built only on
        // failure.
        assertTrue(text.contains(from), () -> "missing '" + from + "' in:\n" + text);
        return text.replace(from, to);
    }

    @Test
    void saveThenLoadBringsBackEveryKindOfValue() throws IOException {
        Config common = common();
        Config experimental = experimental();
        try {
            // setValue also writes the file (the list test reads the new line straight after one
            // call), so the load() calls below read back exactly these values.
            common.setValue("ExampleBoolean", false);
            common.setValue("ExampleString", "Changed text");
            common.setValue("ExampleInteger", 9);
            common.setValue("ExampleList", List.of("x", "y"));
            common.setValue("ExampleEnumValue", ExampleConfig.ExampleEnum.THIRD);
            experimental.setValue("RenderScale", 1.5);
            experimental.setValue("FogColor", ChatFormatting.DARK_PURPLE);

            // load() starts from the defaults, so every value below comes from the file.
            common.load();
            experimental.load();

            assertEquals(false, common.getValue("ExampleBoolean"));
            assertEquals("Changed text", common.getValue("ExampleString"));
            assertEquals(9, common.getValue("ExampleInteger"));
            assertEquals(List.of("x", "y"), common.getValue("ExampleList"));
            assertEquals(ExampleConfig.ExampleEnum.THIRD, common.getValue("ExampleEnumValue"));
            assertEquals(1.5, experimental.getValue("RenderScale"));
            assertEquals(ChatFormatting.DARK_PURPLE, experimental.getValue("FogColor"));
            // Enums are written by name (ChatFormatting's toString() is its colour code).
            assertTrue(read(experimental).contains("\n[Rendering.Fog]\n"));
            assertTrue(read(experimental).contains("\nFogColor = DARK_PURPLE\n"));
        } finally {
            // Resetting puts back the defaults and saves them, so the files return to their
            // starting text for later tests.
            common.resetAllConfigs();
            experimental.resetAllConfigs();
        }
    }

    @Test
    void handEditedFileIsReadAndBadLinesKeepTheDefault() throws IOException {
        Config common = common();
        try {
            // Non-default values are saved first so that the lines replaced below exist as
            // written, and so a default from load() can be told apart from a value set here.
            common.setValue("ExampleBoolean", false);
            common.setValue("ExampleInteger", 7);
            String text = read(common);
            text = replace(text, "ExampleString = Hello\n", "ExampleString =   edited by hand  \n");
            text = replace(text, "ExampleBoolean = false\n", "ExampleBoolean = maybe\n");
            // The file says 11, yet the check below expects the default 5, not 11 and not the 7
            // set above, so load() must refuse this line.
            text = replace(text, "ExampleInteger = 7\n", "ExampleInteger = 11\n");
            // Appends a line without an equals sign and a key the config does not have; load()
            // must skip both and still read the rest.
            Files.writeString(common.getConfigFile().toPath(), text + "not a value\nUnknownKey = 1\n");

            common.load();

            assertEquals("edited by hand", common.getValue("ExampleString"));
            // "maybe" is not a boolean, so the default true comes back instead of the false that
            // was set.
            assertEquals(true, common.getValue("ExampleBoolean"));
            assertEquals(5, common.getValue("ExampleInteger"));
        } finally {
            common.resetAllConfigs();
        }
    }

    @Test
    void setValueParsesAListsText() throws IOException {
        Config experimental = experimental();
        try {
            // The text is split at commas and each part is trimmed; the file then gets the parts
            // joined again with a comma and one space.
            experimental.setValue("FogLayers", " ground ,sky,  space");
            assertEquals(List.of("ground", "sky", "space"), experimental.getValue("FogLayers"));
            assertTrue(read(experimental).contains("\nFogLayers = ground, sky, space\n"));

            // An empty string gives an empty list, not a list holding one empty element.
            experimental.setValue("FogLayers", "");
            assertEquals(List.of(), experimental.getValue("FogLayers"));
        } finally {
            experimental.resetAllConfigs();
        }
    }

    @Test
    void resetAllConfigsPutsBackAndSavesTheDefaults() {
        Config client = TestGame.config("configapi-client.cfg");
        try {
            assertTrue(client.allConfigsOnDefault());
            // Setting the static entry changes this Config's value too, so the whole config leaves
            // its defaults.
            ClientConfigs.EntriesAreHighlighted.setValue(false);
            assertFalse(client.allConfigsOnDefault());

            client.resetAllConfigs();
            assertTrue(client.allConfigsOnDefault());
            // load() reads from the file, so getting true back proves that the reset also saved
            // the defaults.
            client.load();
            assertTrue(ClientConfigs.EntriesAreHighlighted.getValue());
        } finally {
            client.resetAllConfigs();
        }
    }

    @Test
    void commonConfigsGetTheirOwnFilesInRegistrationOrder() {
        Map<Config.ConfigType, LinkedHashSet<Config>> configs = ConfigTracker.get().getConfigsByMod().get(ConfigAPI.MOD_ID);
        // Types come out in this order, and inside COMMON the set's insertion order puts COMMON2
        // before common, the order in which they were registered.
        assertEquals(List.of(Config.ConfigType.CLIENT, Config.ConfigType.COMMON, Config.ConfigType.SERVER), new ArrayList<>(configs.keySet()));

        List<String> fileNames = configs.get(Config.ConfigType.COMMON).stream().map(Config::getFileName).toList();
        assertEquals(List.of("configapi-COMMON2.cfg", "configapi-common.cfg"), fileNames);
        for (Config config : configs.get(Config.ConfigType.COMMON)) {
            assertEquals(Paths.get("config", config.getFileName()).toAbsolutePath(), config.getConfigFile().toPath().toAbsolutePath());
            assertTrue(config.getConfigFile().exists());
        }
    }

    @Test
    void onServerLoadWritesTheServerConfigInTheWorld(@TempDir Path world) throws IOException {
        Config server = server();
        try {
            // The server load moves the server config into the world's serverconfig folder and
            // writes it there.
            ConfigEvents.onServerLoad(new MinecraftServer(world));

            Path file = world.resolve("serverconfig").resolve("configapi-server.cfg");
            assertEquals(file, server.getConfigFile().toPath());
            String allowed = Arrays.stream(ChatFormatting.values()).map(Enum::name).collect(Collectors.joining(", "));
            // Top-level values come first, each followed by a blank line, then the category
            // header; the allowed-values comment lists every enum name in declaration order.
            assertEquals(List.of(
                    "# Allowed Values: " + allowed,
                    "Colors = AQUA",
                    "",
                    "Tooltip = LOL",
                    "",
                    "[Test Server Category Config]",
                    "# Range: -20.0 ~ 12.0",
                    "NumberValue = 2.0",
                    ""
            ), Files.readAllLines(file));
        } finally {
            ConfigEvents.onUnloadServer();
            server.setConfigFile(Paths.get("config"));
        }
    }

    @Test
    void syncGivesAConfigWithoutDataTheServersValuesWithoutWritingAFile(@TempDir Path world, @TempDir Path clientFolder) throws IOException {
        Config server = server();
        try {
            ConfigEvents.onServerLoad(new MinecraftServer(world));
            server.setValue("Tooltip", "From the server");
            // NumberValue is given as text and read back below as the double -7.5, so setValue
            // parses text for number values too.
            server.setValue("NumberValue", "-7.5");
            server.setValue("Colors", ChatFormatting.DARK_RED);
            List<FriendlyByteBuf> buffers = ConfigNetwork.getConfigSync();
            assertEquals(1, buffers.size());

            // The client's copy: no data yet, and a folder that must stay empty.
            ConfigEvents.onUnloadServer();
            // Pointing the file at an empty folder lets the end of the test prove that the sync
            // wrote nothing there.
            server.setConfigFile(clientFolder);
            assertNull(server.getConfigData());

            FriendlyByteBuf buf = buffers.get(0);
            ConfigNetwork.handleConfigSync(buf);

            assertEquals("From the server", server.getValue("Tooltip"));
            assertEquals(-7.5, server.getValue("NumberValue"));
            assertEquals(ChatFormatting.DARK_RED, server.getValue("Colors"));
            // Handling the packet must release the buffer, leaving its reference count at 0.
            assertEquals(0, buf.refCnt());
            try (Stream<Path> files = Files.list(clientFolder)) {
                assertEquals(0, files.count());
            }
        } finally {
            ConfigEvents.onUnloadServer();
            server.setConfigFile(Paths.get("config"));
        }
    }
}
