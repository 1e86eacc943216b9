// Stand-in for Forge: messages are encoded, decoded and handled between the one client and the server.
package net.minecraftforge.network;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.*;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

public final class SimpleChannel {
    private final Identifier name;
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    SimpleChannel(final Identifier name) { this.name = name; }

    /**
     * The id and direction are ignored here, whereas Forge uses the id to tell messages apart on
     * the wire.
     */
    public <M> MessageBuilder<M> messageBuilder(final Class<M> type, final int id, final NetworkDirection direction) {
        return new MessageBuilder<>(type);
    }

    public boolean isRemotePresent(final Connection connection) { return connection.remoteChannels.contains(name); }

    @SuppressWarnings("unchecked")
    public void send(final Object message, final ServerPlayer target) {
        final MessageBuilder<Object> type = (MessageBuilder<Object>) messages.get(message.getClass());
        final Connection client = Minecraft.getInstance().getConnection().getConnection();
        // Only the one client is modelled; a message for another player's client goes nowhere.
        if (target != null && target.connection.getConnection() != client) {
            return;
        }
        final FriendlyByteBuf buf = new FriendlyByteBuf();
        type.encoder.accept(message, buf);
        // The handler runs at once on the calling thread, unlike Forge's consumerMainThread, which
        // queues it onto the main thread.
        type.handler.accept(type.decoder.apply(buf),
                new CustomPayloadEvent.Context(target == null ? client.player : null));
    }

    public final class MessageBuilder<M> {
        private final Class<M> type;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, CustomPayloadEvent.Context> handler;

        private MessageBuilder(final Class<M> type) { this.type = type; }

        public MessageBuilder<M> encoder(final BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(final Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }

        public MessageBuilder<M> consumerMainThread(final BiConsumer<M, CustomPayloadEvent.Context> handler) {
            this.handler = handler;
            return this;
        }

        public void add() { messages.put(type, this); }
    }
}
