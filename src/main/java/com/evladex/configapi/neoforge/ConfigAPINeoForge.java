/*
 * Mod entry point: it runs the shared init, then registers setup handlers on the mod bus and
 * server start, player login and server stop handlers on the game bus. Client setup loads client
 * configs and then attaches a config screen factory to each mod that has tracked configs. Common
 * setup registers the packets that the login handler uses to push config sync data to each joining
 * server player.
 */
package com.evladex.configapi.neoforge;

import com.evladex.configapi.ConfigAPI;
import com.evladex.configapi.client.screen.ConfigTypeSelectionScreen;
import com.evladex.configapi.config.Config;
import com.evladex.configapi.config.ConfigEvents;
import com.evladex.configapi.config.ConfigNetwork;
import com.evladex.configapi.config.ConfigTracker;
import com.evladex.configapi.neoforge.network.NeoForgePacketHandler;
import com.evladex.configapi.platform.Services;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.ConfigScreenHandler;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

@Mod("configapi")
public class ConfigAPINeoForge {
    public ConfigAPINeoForge(IEventBus bus) {
        ConfigAPI.init();

        bus.addListener(this::onClientSetup);
        bus.addListener(this::onCommonSetup);
        NeoForge.EVENT_BUS.addListener(this::onServerAboutToStart);
        NeoForge.EVENT_BUS.addListener(this::onPlayerLoggedIn);
        NeoForge.EVENT_BUS.addListener(this::onServerStopped);
    }

    private void onClientSetup(FMLClientSetupEvent event) {
        ConfigEvents.onClientLoad();
        createConfigScreens();
    }

    private void onCommonSetup(final FMLCommonSetupEvent event) {
        NeoForgePacketHandler.register();
    }

    private void onServerAboutToStart(ServerAboutToStartEvent event) {
        ConfigEvents.onServerLoad(event.getServer());
    }

    private void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players receive sync packets.
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer)) return;

        List<FriendlyByteBuf> configData = ConfigNetwork.getConfigSync();
        if (!configData.isEmpty()) {
            // Each buffer goes out as its own packet, in list order.
            for (FriendlyByteBuf configDatum : configData) {
                NeoForgePacketHandler.sendToPlayer(new NeoForgePacketHandler.ConfigSyncPacket(configDatum), serverPlayer);
            }
        }
    }

    private void onServerStopped(ServerStoppedEvent event) {
        ConfigEvents.onUnloadServer();
    }

    /**
     * Present only in the client distribution; it is called from client setup.
     */
    @OnlyIn(Dist.CLIENT)
    private static void createConfigScreens() {
        ModList.get().forEachModContainer((modId, modContainer) -> {
            // The tracker map is keyed by mod id and then by config type.
            Map<String, Map<Config.ConfigType, LinkedHashSet<Config>>> configs = ConfigTracker.get().getConfigsByMod();

            Map<Config.ConfigType, LinkedHashSet<Config>> modConfigs = configs.get(modId);
            // Mods with no tracked configs, or an empty map, get no config screen.
            if (modConfigs != null && !modConfigs.isEmpty()) {

                String displayName = modContainer.getModInfo().getDisplayName();
                // The textures and logo are resolved once, here, and captured by the factory
                // below.
                ResourceLocation background = Services.CONFIG_SCREEN.getBackgroundTexture(modId);
                ResourceLocation listBackground = Services.CONFIG_SCREEN.getListBackgroundTexture(modId);
                ResourceLocation logoLocation = Services.CONFIG_SCREEN.getModLogoLocation(modId);

                // The factory builds a new selection screen each time it is opened, passing the
                // screen that was open before as its parent.
                modContainer.registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class, () ->
                        new ConfigScreenHandler.ConfigScreenFactory((mc, screen) -> new ConfigTypeSelectionScreen(
                                screen, background, listBackground, logoLocation, Component.literal(displayName),
                                modConfigs
                        ))
                );
            }
        });
    }
}
