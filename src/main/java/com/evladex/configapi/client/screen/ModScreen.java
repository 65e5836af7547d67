/*
 * Base screen for the mod's config screens, holding the screen to return to and the background,
 * list background and logo textures that child screens reuse. init adds the logo icon and a
 * centred breadcrumb row built by following lastScreen links back while each one is a ModScreen.
 * Breadcrumbs other than the current screen jump straight to their screen, and onClose returns to
 * the previous one. With a world loaded, the background darkens only two 32-px bands over a
 * transparent backdrop; otherwise it tiles the darkened texture over the whole screen.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.client.screen.widget.IconWidget;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ModScreen extends Screen {

    /**
     * Where onClose returns, and the link getLastScreens follows to build the breadcrumbs.
     */
    protected final Screen lastScreen;
    private final ResourceLocation background;
    private final ResourceLocation listBackground;
    private final ResourceLocation logoLocation;
    private IconWidget iconWidget;

    public ModScreen(Screen lastScreen, Component title, ResourceLocation background, ResourceLocation listBackground, ResourceLocation logoLocation) {
        super(title);
        this.lastScreen = lastScreen;
        this.background = background;
        this.listBackground = listBackground;
        this.logoLocation = logoLocation;
    }

    @Override
    protected void init() {
        // A 20x20 logo at (20,5), added with addWidget so render draws it itself; the breadcrumbs
        // use addRenderableWidget and are drawn by Screen.render.
        this.addWidget(this.iconWidget = new IconWidget(20, 5, 20, 20, Component.literal("Mod Logo Widget"), this.logoLocation));
        this.createNavigationButtons().forEach(widget -> this.addRenderableWidget(widget));
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.render(graphics, mouseX, mouseY, partialTicks);
        this.iconWidget.render(graphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        if (this.minecraft != null && this.minecraft.level != null) {
            this.renderTransparentBackground(graphics);
            // A colour of 0.25 draws the texture at a quarter of its brightness; it is reset to
            // white afterwards so later draws are not tinted.
            graphics.setColor(0.25F, 0.25F, 0.25F, 1.0F);
            graphics.blit(this.background, 0, 0, 0.0F, 0.0F, this.width, 32, 32, 32);
            graphics.blit(this.background, 0, this.height - 32, 0.0F, 0.0F, this.width, 32, 32, 32);
            graphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        } else {
            graphics.setColor(0.25F, 0.25F, 0.25F, 1.0F);
            graphics.blit(this.background, 0, 0, 0, 0.0F, 0.0F, this.width, this.height, 32, 32);
            graphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    @Override
    public void onClose() {
        // Does nothing when no client is set.
        if (this.minecraft != null) this.minecraft.setScreen(lastScreen);
    }

    public Screen getLastScreen() {
        return lastScreen;
    }

    public ResourceLocation getBackgroundTexture() {
        return background;
    }

    public ResourceLocation getListBackgroundTexture() {
        return listBackground;
    }


    public ResourceLocation getLogoLocation() {
        return logoLocation;
    }

    // Breadcrumb buttons for the chain of previous mod screens, separated by ">"
    private List<Button> createNavigationButtons() {
        // Ordered current screen first, then its parents. With 7 screens, size is 5: i=0 takes
        // index 4 and shows ". . ." because 7 > 5, and i=4 takes index 0, this screen, so crumbs
        // read oldest to newest.
        final List<Screen> lastScreens = this.getLastScreens();

        final int maxSize = 5;
        final int posY = 4;

        final List<Button> buttons = new LinkedList<>();
        for (int i = 0, size = Math.min(maxSize, lastScreens.size()); i < size; i++) {
            final Screen screen = lastScreens.get(size - 1 - i);
            // The crumb for the current screen does not navigate, play a sound or turn gold on
            // hover.
            final boolean otherScreen = screen != this;
            final Component title = i == 0 && lastScreens.size() > maxSize ? Component.literal(". . .") : screen.getTitle();
            // A screen in the chain with an empty title must be a ConfigScreen; its config type
            // name is shown instead.
            final Component displayText = title.getString().isEmpty() ? Component.literal(((ConfigScreen) screen).config.getType().getFormattedName()) : title;

            // Width is the text width plus 4; x starts at 0 and is set later by setButtonPosX.
            buttons.add(new Button(0, posY, this.font.width(displayText) + 4, 20, displayText, onPress -> {
                if (otherScreen) Objects.requireNonNull(this.minecraft).setScreen(screen);
            }, Supplier::get) {
                @Override
                public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
                    final int color = otherScreen && this.isHoveredOrFocused() ? 0xFFD700 : 0xFFFFFF;
                    graphics.drawCenteredString(ModScreen.this.font, this.getMessage(), this.getX() + this.width / 2, this.getY() + (this.height - 8) / 2, color);
                }

                @Override
                public void playDownSound(SoundManager soundManager) {
                    if (otherScreen) super.playDownSound(soundManager);
                }
            });

            // A ">" separator between crumbs but not after the last; clicking it does nothing and
            // plays no sound.
            if (i < size - 1)
                buttons.add(new Button(0, posY, this.font.width(">") + 4, 20, Component.literal(">").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD), onPress -> {
                }, Supplier::get) {
                    @Override
                    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
                        graphics.drawCenteredString(ModScreen.this.font, this.getMessage(), this.getX() + this.width / 2, this.getY() + (this.height - 8) / 2, 0xFFFFFF);
                    }

                    @Override
                    public void playDownSound(SoundManager soundManager) {
                    }
                });

        }
        this.setButtonPosX(buttons);
        return buttons;
    }

    private void setButtonPosX(List<Button> buttons) {
        // Centres the row: with width 400 and button widths summing to 100, the first starts at
        // x=150 and each next one follows directly after.
        int posX = (this.width - buttons.stream().mapToInt(AbstractWidget::getWidth).sum()) / 2;
        for (Button navigationButton : buttons) {
            navigationButton.setX(posX);
            posX += navigationButton.getWidth();
        }
    }

    private List<Screen> getLastScreens() {
        final List<Screen> lastScreens = new LinkedList<>();
        // Stops at the first screen that is not a ModScreen, which is never included.
        for (Screen lastScreen = this; lastScreen instanceof ModScreen modScreen; lastScreen = modScreen.getLastScreen()) {
            lastScreens.add(lastScreen);
        }
        return lastScreens;
    }
}
