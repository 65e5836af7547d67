/*
 * Starts the NeoForge mod in the test game and checks what a player would meet: the config files
 * written at start, the config screen registered for the mod, a single-player world that reads its
 * own server config and syncs it, and where the config screens get their textures. The world test
 * stops its server in a finally block, so the server config is unloaded again for later tests.
 */
package com.evladex.configapi.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evladex.configapi.TestGame;
import com.evladex.configapi.client.screen.ConfigTypeSelectionScreen;
import com.evladex.configapi.example.ExampleServerConfig;
import com.evladex.configapi.platform.Services;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.client.ConfigScreenHandler;

import org.junit.jupiter.api.Test;

class ConfigAPINeoForgeTest {
    @Test
    void startingTheModWritesItsConfigFilesAndRegistersItsConfigScreen() {
        TestGame.start();

        // The server config is not in this list, because it is written into a world's serverconfig
        // folder only when a world loads.
        for (String file : List.of("configapi-client.cfg", "configapi-COMMON2.cfg", "configapi-common.cfg")) {
            assertTrue(Files.isRegularFile(Path.of("config", file)), file);
        }
        assertInstanceOf(ConfigTypeSelectionScreen.class, ConfigScreenHandler.getScreenFactoryFor(TestGame.mod().getModInfo()).orElseThrow()
                .apply(TestGame.minecraft(), new TitleScreen()));
    }

    @Test
    void aSinglePlayerWorldLoadsItsServerConfigAndSyncsItToThePlayer() throws IOException {
        Minecraft minecraft = TestGame.minecraft();
        String world = Main.createWorld(minecraft, "Session World");
        Path file = minecraft.getLevelSource().getLevelPath(world).resolve("serverconfig").resolve("configapi-server.cfg");
        Files.createDirectories(file.getParent());
        // Only Tooltip is written, so the checks below show that the world's file was read and its
        // missing values were written back.
        Files.writeString(file, "Tooltip = From the world\n");

        // Opening the world posts the server start and the player's login, which sends the sync packet.
        MinecraftServer server = Main.openWorld(minecraft, world);
        try {
            assertEquals("From the world", ExampleServerConfig.Tooltip.getValue());
            assertTrue(Files.readString(file).contains("NumberValue = 2.0"));
        } finally {
            Main.stopServer(minecraft, server);
        }
        // Once the server stops, the server config holds no data again.
        assertNull(TestGame.config("configapi-server.cfg").getConfigData());
    }

    @Test
    void screenTexturesComeFromTheModsPropertiesAndLogoFileOrTheDefaults() {
        TestGame.start();
        ResourceLocation optionsBackground = new ResourceLocation("textures/gui/options_background.png");

        // logomod gets its own background texture, while configapi, and logomod's list background,
        // fall back to the options background.
        assertEquals(new ResourceLocation("logomod", "textures/gui/background.png"), Services.CONFIG_SCREEN.getBackgroundTexture("logomod"));
        assertEquals(optionsBackground, Services.CONFIG_SCREEN.getBackgroundTexture("configapi"));
        assertEquals(optionsBackground, Services.CONFIG_SCREEN.getListBackgroundTexture("logomod"));

        ResourceLocation logo = Services.CONFIG_SCREEN.getModLogoLocation("logomod");
        // logomod's logo is registered as a dynamic texture under this path prefix; configapi gets
        // a packaged logo background instead.
        assertTrue(logo.getPath().startsWith("dynamic/logomod_modlogo_"), logo.toString());
        assertNotNull(TestGame.minecraft().getTextureManager().getTexture(logo));
        assertEquals(new ResourceLocation("configapi", "textures/gui/widget/logo_background.png"), Services.CONFIG_SCREEN.getModLogoLocation("configapi"));
    }
}
