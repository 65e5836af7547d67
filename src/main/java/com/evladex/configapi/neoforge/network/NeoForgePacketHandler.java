/*
 * Sets up a NeoForge network channel that sends raw config sync bytes from the server to one
 * player and passes them to ConfigNetwork on the client. Call register before sendToPlayer so the
 * channel knows ConfigSyncPacket under id 1. The packet wraps the byte buffer itself, and its
 * handler defers processing to the main thread.
 */
package com.evladex.configapi.neoforge.network;

import com.evladex.configapi.config.ConfigNetwork;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.NetworkEvent;
import net.neoforged.neoforge.network.NetworkRegistry;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.simple.SimpleChannel;

public class NeoForgePacketHandler {
    /**
     * Both version predicates return true, so peers are accepted whatever protocol version string
     * they report.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.ChannelBuilder.named(
            new ResourceLocation("configapi", "main")
        ).serverAcceptedVersions((s) -> true)
        .clientAcceptedVersions((s) -> true)
        .networkProtocolVersion(() -> "1.0")
        .simpleChannel();

    public static void register() {
        INSTANCE.messageBuilder(ConfigSyncPacket.class, 1)
        .encoder(ConfigSyncPacket::write)
        .decoder(ConfigSyncPacket::decoder)
        .consumerNetworkThread(ConfigSyncPacket::handle)
        .add();
    }

    public static void sendToPlayer(Object message, ServerPlayer serverPlayer) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), message);
    }
    
    /**
     * The decoder keeps the incoming buffer rather than copying it, so data points at network
     * memory until handled.
     */
    public record ConfigSyncPacket(FriendlyByteBuf data) {
        public void write(FriendlyByteBuf buf) {
            buf.writeBytes(this.data);
        }

        public static ConfigSyncPacket decoder(FriendlyByteBuf buffer) {
            return new ConfigSyncPacket(buffer);
        }

        public static void handle(ConfigSyncPacket packet, NetworkEvent.Context context) {
            // Raises the buffer's reference count so it stays readable when the queued task runs
            // after the network thread has returned.
            packet.data.retain();
            context.enqueueWork(() -> {
                // Only a client dist processes the sync, so on a dedicated server the queued task
                // does nothing.
                if (FMLEnvironment.dist == Dist.CLIENT) {
                    ConfigNetwork.handleConfigSync(packet.data);
                }

            });
            context.setPacketHandled(true);
        }
    }
}
