// Stand-in for NeoForge 20.2 (not the loader): a channel inside one process. send() does what a
// connection does: encodes the message into a fresh buffer, decodes it on the other side, hands it
// to the consumer, then releases the buffer.
package net.neoforged.neoforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.NetworkEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation channelName;
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation channelName) {
        this.channelName = channelName;
    }

    /**
     * The id is ignored and messages are found by class, while the loader writes the id into each
     * packet to pick the decoder.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(this, type);
    }

    /**
     * The target is ignored: the message is decoded and handled at once, in this process and on
     * the caller's thread, rather than sent over a connection.
     */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        @SuppressWarnings("unchecked")
        MessageBuilder<MSG> handler = (MessageBuilder<MSG>) this.messages.get(message.getClass());
        if (handler == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + this.channelName);
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        handler.encoder.accept(message, buffer);
        handler.consumer.accept(handler.decoder.apply(buffer), new NetworkEvent.Context());
        buffer.release();
    }

    public static class MessageBuilder<MSG> {
        private final SimpleChannel channel;
        private final Class<MSG> type;
        private BiConsumer<MSG, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, MSG> decoder;
        private BiConsumer<MSG, NetworkEvent.Context> consumer;

        private MessageBuilder(SimpleChannel channel, Class<MSG> type) {
            this.channel = channel;
            this.type = type;
        }

        public MessageBuilder<MSG> encoder(BiConsumer<MSG, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<MSG> decoder(Function<FriendlyByteBuf, MSG> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<MSG> consumerNetworkThread(BiConsumer<MSG, NetworkEvent.Context> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            this.channel.messages.put(this.type, this);
        }
    }
}
