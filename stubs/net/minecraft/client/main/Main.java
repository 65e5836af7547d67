// Stand-in for the game's start and the mod loader (not Minecraft's or NeoForge's): run in a game
// folder with the @Mod class as its argument. It constructs that mod with its own event bus, posts
// the setup events, opens the mod's config screen from the title screen as the Mods list does,
// renders it once and prints the text drawn; then opens a world from saves/ (making one when there
// is none) as single player, prints the config screen again and stops the server.
package net.minecraft.client.main;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.ConfigScreenHandler;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

public class Main {
    public static void main(String[] args) throws ReflectiveOperationException, IOException {
        Minecraft minecraft = new Minecraft(Path.of(""));
        ModContainer mod = loadMod(args[0]);

        System.out.println("== Config screen of " + mod.getModInfo().getDisplayName() + " from the title screen");
        printScreen(openConfigScreen(minecraft, mod));

        var levels = minecraft.getLevelSource().findLevelCandidates().levels();
        String levelId = levels.isEmpty() ? createWorld(minecraft, "New World") : levels.get(0).directoryName();
        MinecraftServer server = openWorld(minecraft, levelId);
        System.out.println("== Config screen in the single player world " + levelId);
        printScreen(openConfigScreen(minecraft, mod));
        stopServer(minecraft, server);
    }

    /** Constructs the @Mod class with its mod's event bus, then posts common and client setup. */
    public static ModContainer loadMod(String modClassName) throws ReflectiveOperationException {
        Class<?> modClass = Class.forName(modClassName);
        String modId = modClass.getAnnotation(Mod.class).value();
        ModContainer mod = ModList.get().getModContainerById(modId).orElseThrow(() -> new IllegalStateException("No META-INF/mods.toml declares " + modId));
        modClass.getConstructor(IEventBus.class).newInstance(mod.getEventBus());
        mod.getEventBus().post(new FMLCommonSetupEvent());
        mod.getEventBus().post(new FMLClientSetupEvent());
        return mod;
    }

    /** Opens the mod's config screen through its registered factory, from the title screen. */
    public static Screen openConfigScreen(Minecraft minecraft, ModContainer mod) {
        minecraft.setScreen(new TitleScreen());
        Screen screen = ConfigScreenHandler.getScreenFactoryFor(mod.getModInfo()).orElseThrow().apply(minecraft, minecraft.screen);
        minecraft.setScreen(screen);
        return screen;
    }

    public static String createWorld(Minecraft minecraft, String levelId) throws IOException {
        Path world = Files.createDirectories(minecraft.getLevelSource().getLevelPath(levelId));
        // Writes an empty level.dat; the game's level.dat holds the world's compressed NBT data.
        Files.write(world.resolve("level.dat"), new byte[0]);
        return levelId;
    }

    /** Starts the single player server on a world and logs the player in. */
    public static MinecraftServer openWorld(Minecraft minecraft, String levelId) {
        MinecraftServer server = new MinecraftServer(minecraft.getLevelSource().getLevelPath(levelId));
        NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
        minecraft.setLocalServer(true);
        minecraft.level = new ClientLevel();
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(new ServerPlayer(server)));
        return server;
    }

    public static void stopServer(Minecraft minecraft, MinecraftServer server) {
        minecraft.level = null;
        minecraft.setLocalServer(false);
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent(server));
    }

    private static void printScreen(Screen screen) {
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, -1, -1, 0.0F);
        graphics.getDrawnText().forEach(System.out::println);
    }
}
