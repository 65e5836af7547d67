package com.evladex.configapi;

import com.evladex.configapi.config.Config;
import com.evladex.configapi.config.ConfigTracker;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.neoforged.fml.ModContainer;

/**
 * Starts the mod once per test run, as the stand-in launcher does, in the scratch game folder the
 * tests run in (its config/ and saves/ are emptied first), and drives screens as a player would:
 * every click first renders the screen, which lays out its lists, then clicks on the widget.
 */
public final class TestGame {
    private static Minecraft minecraft;
    private static ModContainer mod;

    public static synchronized void start() {
        // Runs once per JVM. Later calls return at once with the game already made.
        if (mod != null) return;
        try {
            // Emptied before the first start so that files from an earlier run don't feed old
            // values into the configs or add old worlds.
            for (String folder : List.of("config", "saves")) {
                if (Files.exists(Path.of(folder))) delete(Path.of(folder));
            }
            // An empty path means the working directory.
            minecraft = new Minecraft(Path.of(""));
            mod = Main.loadMod("com.evladex.configapi.neoforge.ConfigAPINeoForge");
        } catch (IOException e) {
            // Checked exceptions are wrapped so that static field initialisers in the tests can
            // call start.
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Deletes a folder with all it holds. */
    public static void delete(Path folder) throws IOException {
        try (Stream<Path> paths = Files.walk(folder)) {
            // Reverse order puts children before their parents, so each folder is already empty
            // when it is deleted.
            for (Path path : paths.sorted(Comparator.reverseOrder()).toList()) Files.delete(path);
        }
    }

    public static Minecraft minecraft() {
        start();
        return minecraft;
    }

    public static ModContainer mod() {
        start();
        return mod;
    }

    /** The mod's config screen, opened from the title screen as the Mods list opens it. */
    public static Screen openConfigScreen() {
        return Main.openConfigScreen(minecraft(), mod());
    }

    /**
     * Searches every config type of this mod. Throws if no config has that file name.
     */
    public static Config config(String fileName) {
        return ConfigTracker.get().getConfigsByMod().get(ConfigAPI.MOD_ID).values().stream()
                .flatMap(configs -> configs.stream()).filter(config -> config.getFileName().equals(fileName)).findFirst().orElseThrow();
    }

    /** The text the game's current screen draws. */
    public static List<String> render() {
        GuiGraphics graphics = new GuiGraphics();
        // A mouse at -1,-1 is off every widget, so nothing is drawn hovered.
        minecraft().screen.render(graphics, -1, -1, 0.0F);
        return graphics.getDrawnText();
    }

    /** Renders the current screen, then clicks in the middle of the widget. */
    public static boolean click(AbstractWidget widget) {
        render();
        return minecraft().screen.mouseClicked(widget.getX() + widget.getWidth() / 2.0, widget.getY() + widget.getHeight() / 2.0, 0);
    }

    /** A button of the current screen itself (not of a list row) by its text. */
    public static Button button(String text) {
        return minecraft().screen.children().stream().filter(child -> child instanceof Button button && button.getMessage().getString().equals(text))
                .map(Button.class::cast).findFirst().orElseThrow(() -> new AssertionError("No button " + text));
    }

    /**
     * The file's current text on disk, which holds only what the config has saved.
     */
    public static String file(Config config) {
        try {
            return Files.readString(config.getConfigFile().toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
