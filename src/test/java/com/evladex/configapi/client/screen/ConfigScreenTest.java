/*
 * Drives the value screens of both example configs with clicks and edit boxes, then checks the
 * listed rows, the static config handles and the saved file text. Each test opens its config from
 * the type selection screen, and TestGame renders before every click so that widgets have their
 * positions. After each test both example configs are reset, so edits do not carry into later
 * tests. Entries are found by display name, where a key such as ExampleBoolean appears as "Example
 * Boolean".
 */
package com.evladex.configapi.client.screen;

import static com.evladex.configapi.TestGame.button;
import static com.evladex.configapi.TestGame.click;
import static com.evladex.configapi.TestGame.render;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evladex.configapi.TestGame;
import com.evladex.configapi.client.screen.ConfigScreen.ConfigScreenList;
import com.evladex.configapi.client.screen.widget.CheckBoxButton;
import com.evladex.configapi.client.screen.widget.SearchBox;
import com.evladex.configapi.example.ExampleConfig;
import com.evladex.configapi.example.ExampleExperimentalConfig;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigScreenTest {
    /**
     * This starts the game while the class initialises; the later start call returns at once
     * because the mod is already loaded.
     */
    private static final Minecraft MINECRAFT = TestGame.minecraft();

    @BeforeAll
    static void startGame() {
        TestGame.start();
    }

    @AfterEach
    void resetExampleConfigs() {
        // Both configs are reset because different tests change values in each.
        TestGame.config("configapi-common.cfg").resetAllConfigs();
        TestGame.config("configapi-COMMON2.cfg").resetAllConfigs();
    }

    /** Opens a config's value screen with its Modify button on the type selection screen. */
    private static void open(String fileName) {
        TestGame.openConfigScreen();
        // Relies on the type selection screen being current after openConfigScreen, since row
        // reads that screen's list.
        click(ConfigTypeSelectionScreenTest.row(fileName).openConfigButton);
    }

    private static List<ConfigScreenList.Entry> entries() {
        // Assumes the value list is the screen's first child.
        return ((ConfigScreenList) MINECRAFT.screen.children().get(0)).children();
    }

    private static List<String> names() {
        return entries().stream().map(ConfigScreenList.Entry::getEntryName).toList();
    }

    private static ConfigScreenList.Entry entry(String name) {
        return entries().stream().filter(entry -> entry.getEntryName().equals(name)).findFirst().orElseThrow();
    }

    /** The entry's n-th widget. */
    private static AbstractWidget widget(String name, int index) {
        // Index 0 is the entry's main widget. For Example Enum Value, index 0 steps the value and
        // index 1 opens the enum editor. For Example List, index 0 opens the list editor and index
        // 1 is its text box.
        return (AbstractWidget) entry(name).children().get(index);
    }

    /** Clicks a row of the open enum or list editor by its index. */
    private static void clickRow(int index) {
        render();
        // The y is 32 + 4 + 25 × index + 10, with rows 25 pixels apart; for index 2 that is 96,
        // inside the third row.
        MINECRAFT.screen.mouseClicked(10, 32 + 4 + 25 * index + 10, 0);
    }

    @Test
    void categoriesOpenAsFoldersAndBreadcrumbsLeadBack() {
        open("configapi-COMMON2.cfg");
        // Only the top level is listed; Render Scale stays hidden until the Rendering folder is
        // opened.
        assertEquals(List.of("Experimental Features", "Rendering"), names());
        click(widget("Rendering", 0));
        assertEquals(List.of("Render Scale", "Fog"), names());
        click(widget("Fog", 0));
        assertEquals(List.of("Fog Color", "Fog Layers"), names());

        List<String> text = render();
        // The first seven drawn strings are the breadcrumb: mod name, config type, then each
        // category on the path, joined by ">".
        assertEquals(List.of("Config API", ">", "Common", ">", "Rendering", ">", "Fog"), text.subList(0, 7));
        // Breadcrumb parts are buttons, and clicking one jumps straight back to that level.
        click(button("Rendering"));
        assertEquals(List.of("Render Scale", "Fog"), names());
        click(button("Common"));
        assertEquals(List.of("Experimental Features", "Rendering"), names());
    }

    @Test
    void editedValuesReachTheConfigAndItsFile() {
        open("configapi-common.cfg");
        // One click turns the boolean from its default true to false.
        click(widget("Example Boolean", 0));
        ((EditBox) widget("Example String", 0)).setValue("World");
        ((EditBox) widget("Example List", 1)).setValue("x, y");
        click(widget("General", 0));
        // Clicking the enum's first widget moves it from FIRST to the next constant, SECOND.
        click(widget("Example Enum Value", 0));

        assertFalse(ExampleConfig.ExampleBoolean.getValue());
        // The text "x, y" is split at the comma with the space dropped, giving [x, y].
        assertEquals(List.of("x", "y"), ExampleConfig.ExampleList.getValue());
        assertEquals(ExampleConfig.ExampleEnum.SECOND, ExampleConfig.ExampleEnumValue.getValue());
        // No save step runs before the file is read, so the edits are already written by this
        // point.
        String file = TestGame.file(TestGame.config("configapi-common.cfg"));
        for (String line : List.of("ExampleBoolean = false", "ExampleString = World", "ExampleList = x, y", "ExampleEnumValue = SECOND")) {
            assertTrue(file.contains(line), line);
        }
    }

    @Test
    void outOfRangeNumberIsInvalidAndResetRestoresTheDefault() {
        open("configapi-COMMON2.cfg");
        click(widget("Rendering", 0));
        ConfigScreenList.ConfigEntry scale = (ConfigScreenList.ConfigEntry) entry("Render Scale");
        EditBox box = (EditBox) scale.widget;

        box.setValue("5");
        // 5 is above the 2.0 maximum, so the entry is marked invalid and the config keeps 1.0.
        assertFalse(scale.valid);
        assertEquals(1.0, ExampleExperimentalConfig.RenderScale.getValue());
        box.setValue("1.5");
        assertTrue(scale.valid);
        // A valid value reaches the config at once.
        assertEquals(1.5, ExampleExperimentalConfig.RenderScale.getValue());

        // Reset restores both the config value and the box text, which shows the default as "1.0".
        click(scale.resetButton);
        assertEquals(1.0, ExampleExperimentalConfig.RenderScale.getValue());
        assertEquals("1.0", box.getValue());
    }

    @Test
    void searchMatchesNamesTooltipsAndWithDeepSearchEveryLevelBelow() {
        open("configapi-common.cfg");
        SearchBox search = (SearchBox) MINECRAFT.screen.children().stream().filter(SearchBox.class::isInstance).findFirst().orElseThrow();
        // Plain text matches entry names regardless of case: "string" finds "Example String".
        search.setValue("string");
        assertEquals(List.of("Example String"), names());
        // A leading # searches comments instead, so "whole number" finds Example Integer through
        // its comment.
        search.setValue("#whole number");
        assertEquals(List.of("Example Integer"), names());

        open("configapi-COMMON2.cfg");
        // With the checkbox on, values from Rendering and Fog are listed, but the category folders
        // are not.
        click(MINECRAFT.screen.children().stream().filter(CheckBoxButton.class::isInstance).map(AbstractWidget.class::cast).findFirst().orElseThrow());
        assertEquals(List.of("Experimental Features", "Render Scale", "Fog Color", "Fog Layers"), names());
    }

    @Test
    void enumEditorAppliesThePickOnDoneOnly() {
        open("configapi-common.cfg");
        click(widget("General", 0));
        // Index 1 opens the enum editor screen rather than stepping the value.
        click(widget("Example Enum Value", 1));
        assertInstanceOf(EnumConfigScreen.class, MINECRAFT.screen);
        // Row 2 is THIRD. Cancel drops the pick, so the value stays FIRST.
        clickRow(2);
        click(button("gui.cancel"));
        assertEquals(ExampleConfig.ExampleEnum.FIRST, ExampleConfig.ExampleEnumValue.getValue());

        click(widget("Example Enum Value", 1));
        clickRow(2);
        // Done applies the pick and writes it to the file.
        click(button("gui.done"));
        assertEquals(ExampleConfig.ExampleEnum.THIRD, ExampleConfig.ExampleEnumValue.getValue());
        assertTrue(TestGame.file(TestGame.config("configapi-common.cfg")).contains("ExampleEnumValue = THIRD"));
    }

    /** The n-th widget of a row of the open list editor: edit box, up, down, insert, remove. */
    private static AbstractWidget listWidget(int row, int index) {
        // Assumes the editor's list is the screen's first child.
        ListConfigScreen.ConfigList list = (ListConfigScreen.ConfigList) MINECRAFT.screen.children().get(0);
        return (AbstractWidget) list.children().get(row).children().get(index);
    }

    @Test
    void listEditorAppliesEditsOnDoneOnlyAndResetsToTheDefault() {
        open("configapi-common.cfg");
        click(widget("Example List", 0));
        // Add appends a row, and Cancel then discards it.
        click(button("+ Add"));
        click(button("gui.cancel"));
        assertEquals(List.of("apple", "banana"), ExampleConfig.ExampleList.getValue());

        click(widget("Example List", 0));
        click(button("+ Add"));
        ((EditBox) listWidget(2, 0)).setValue("cherry");
        click(listWidget(0, 3));
        click(listWidget(1, 4));
        // After an insert below row 0, removing row 1 takes that row out again, and moving row 2
        // up puts cherry above banana, giving [apple, cherry, banana].
        click(listWidget(2, 1));
        click(button("gui.done"));
        assertEquals(List.of("apple", "cherry", "banana"), ExampleConfig.ExampleList.getValue());

        click(widget("Example List", 0));
        // The first image button on the editor resets the list, and after Done the list is back to
        // its default.
        click(MINECRAFT.screen.children().stream().filter(ImageButton.class::isInstance).map(AbstractWidget.class::cast).findFirst().orElseThrow());
        click(button("gui.done"));
        assertEquals(List.of("apple", "banana"), ExampleConfig.ExampleList.getValue());
    }
}
