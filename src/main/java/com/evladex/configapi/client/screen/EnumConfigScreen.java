/*
 * Edits one enum config value through a scrollable list of every constant of its type. The screen
 * keeps a pending value that starts at the current config value, changes when a row is clicked or
 * reset is pressed, and stays in step with the list selection. Done hands the pending value to the
 * onDone callback and closes; Cancel closes without calling it, and the screen never writes the
 * config itself.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.client.ConfigScreenUtils;
import com.evladex.configapi.client.screen.list.ModObjectSelectionList;
import com.evladex.configapi.config.ConfigValueTypes;

import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

/**
 * The {@code EnumConfigScreen} class represents a custom configuration screen for selecting
 * values of an enum type.
 */
public class EnumConfigScreen<E extends Enum<E>> extends ModScreen {

    /**
     * The config's comments minus the Allowed Values line, joined with commas and drawn under the
     * title.
     */
    public final Component subtitle;
    private final ConfigValueTypes.ConfigValue<Enum<E>> config;
    private final Enum<?>[] values;
    private final Consumer<Enum<?>> onDone;
    /**
     * Pending choice; it reaches the caller only when Done passes it to onDone.
     */
    private Enum<?> value;
    public EnumList list;
    private Button doneButton;
    private Button cancelButton;
    private Button resetButton;

    /**
     * Constructs a new EnumConfigScreen.
     *
     * @param lastScreen The previous ModScreen in the navigation history.
     * @param config     The configuration value representing the enum type.
     * @param onDone     A callback to handle the selected enum value when the user clicks the "Done" button.
     */
    public EnumConfigScreen(ModScreen lastScreen, ConfigValueTypes.ConfigValue<Enum<E>> config, Consumer<Enum<?>> onDone) {
        super(lastScreen, Component.literal(config.getKey()), lastScreen.getBackgroundTexture(), lastScreen.getListBackgroundTexture(), lastScreen.getLogoLocation());

        this.config = config;
        this.onDone = onDone;

        // For example, comments Speed mode and Allowed Values: SLOW, FAST give the subtitle Speed
        // mode.
        this.subtitle = Component.literal(config.getComments().stream().filter(comment -> !comment.startsWith("Allowed Values: ")).collect(Collectors.joining(", ")));
        this.value = config.getValue();
        // getDeclaringClass yields the enum type even for a constant with its own body, so values
        // holds every constant in declaration order.
        this.values = config.getDefaultValue().getDeclaringClass().getEnumConstants();
    }

    @Override
    protected void init() {
        this.addWidget(this.list = new EnumList(25));
        // Rows are matched by identity; if the pending value is not one of the constants, such as
        // null, nothing is selected.
        this.list.setSelected(this.list.children().stream().filter(entry -> entry.value == this.value).findFirst().orElse(null));

        this.addWidget(this.doneButton = Button.builder(CommonComponents.GUI_DONE, button -> {
            this.onDone.accept(this.value);
            onClose();
        }).bounds(this.width / 2, this.height - 27, 150, 20).build());
        this.addWidget(this.cancelButton = Button.builder(CommonComponents.GUI_CANCEL, button -> onClose()).bounds(this.width / 2 - 150, this.height - 27, 150, 20).build());
        // Reset sits just right of Done and sets both the pending value and the selection to the
        // default.
        this.addWidget(this.resetButton = ConfigScreenUtils.createIconResetButton(this.width / 2 + 150, this.height - 27, button -> {
            this.value = config.getDefaultValue();
            this.list.setSelected(this.list.children().stream().filter(entry -> entry.value == config.getDefaultValue()).findFirst().orElse(null));
        }));
        this.resetButton.setTooltip(Tooltip.create(ConfigScreenUtils.createTooltipText(this.config)));

        super.init();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.render(graphics, mouseX, mouseY, partialTicks);

        this.list.render(graphics, mouseX, mouseY, partialTicks);
        this.doneButton.render(graphics, mouseX, mouseY, partialTicks);
        this.cancelButton.render(graphics, mouseX, mouseY, partialTicks);
        this.resetButton.render(graphics, mouseX, mouseY, partialTicks);

        // Compared by identity, like the selection, so a null value is simply not the default.
        this.resetButton.active = this.value != this.config.getDefaultValue();

        // Subtitle centred 20 pixels from the top.
        graphics.drawCenteredString(this.font, subtitle, width / 2, 20, 0xffffff);
    }

    /**
     * Represents the list of enum entries in the configuration screen.
     */
    public class EnumList extends ModObjectSelectionList<EnumList.Entry> {

        /**
         * Constructs a new EnumList.
         */
        public EnumList(int buttonSpacing) {
            super(EnumConfigScreen.this.getListBackgroundTexture(), EnumConfigScreen.this.minecraft, EnumConfigScreen.this.width, EnumConfigScreen.this.height, 32, EnumConfigScreen.this.height - 32, buttonSpacing);

            // One row per constant, in declaration order.
            Stream.of(EnumConfigScreen.this.values).map(Entry::new).forEach(this::addEntry);
        }

        @Override
        public int getRowWidth() {
            return this.width;
        }

        @Override
        protected int getScrollbarPosition() {
            // The scrollbar sits 70 pixels in from the right edge.
            return this.width - 70;
        }

        /**
         * Represents an entry in the enum configuration screen.
         */
        public class Entry extends ModObjectSelectionList.Entry<Entry> {
            protected final Enum<?> value;
            private final Component name;

            /**
             * Constructs a new EnumList.Entry.
             *
             * @param value The enum value associated with the entry.
             */
            public Entry(Enum<?> value) {
                this.value = value;
                this.name = Component.literal(value.name());
            }

            @Override
            public void render(GuiGraphics graphics, int index, int entryTop, int entryLeft, int entryRight, int entryHeight, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                super.render(graphics, index, entryTop, entryLeft, entryRight, entryHeight, mouseX, mouseY, hovered, partialTicks);

                graphics.drawCenteredString(EnumConfigScreen.this.font, this.name, entryLeft + entryRight / 2, entryTop + 6, 0xffffff);
            }

            @Override
            public @NotNull Component getNarration() {
                return this.name;
            }

            @Override
            public boolean mouseClicked(double mouseX, double mouseY, int button) {
                // Selection and pending value change together, so Done returns what is
                // highlighted.
                EnumConfigScreen.this.list.setSelected(this);
                EnumConfigScreen.this.value = this.value;

                // Always reports the click as handled, wherever in the row it landed.
                return true;
            }
        }
    }
}
