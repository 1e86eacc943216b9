/*
 * Carries the activation-key state from client to server over its own optional Forge channel,
 * separate from the main settings channel. register adds the one server-bound message with id 0;
 * on the server, handle runs on the main thread and passes the sender and the raw state to the
 * mod's activation handler. send is the client's path in, and canSendToServer lets the client
 * first check that the server has this channel.
 */
package in2bubble.allinone.veinminer.treefelle.network;

import in2bubble.allinone.veinminer.treefelle.AllInOneVeinMinerTreeFelle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.Connection;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

/** Forge transport for the activation-key packet (client to server). */
public final class ForgeActivationNetwork {
    private static final int PROTOCOL = 1;
    /**
     * Marked optional, so a peer without this channel is not rejected; canSendToServer is the
     * check before sending.
     */
    private static final SimpleChannel CHANNEL = ChannelBuilder
            .named(Identifier.fromNamespaceAndPath("all_in_one_veinminer", "activation"))
            .networkProtocolVersion(PROTOCOL)
            .optional()
            .simpleChannel();

    private ForgeActivationNetwork() {
    }

    public static void register() {
        CHANNEL.messageBuilder(ActivationKeyMessage.class, 0, NetworkDirection.PLAY_TO_SERVER)
                .encoder(ActivationKeyMessage::encode)
                .decoder(ActivationKeyMessage::decode)
                .consumerMainThread(ForgeActivationNetwork::handle)
                .add();
    }

    /**
     * Runs on the server main thread because of consumerMainThread.
     */
    private static void handle(ActivationKeyMessage message, CustomPayloadEvent.Context ctx) {
        ServerPlayer sender = ctx.getSender();
        if (sender != null) {
            AllInOneVeinMinerTreeFelle.onActivationKey(sender, message.state());
        }
        // Marked handled even with no sender, so the packet is consumed either way.
        ctx.setPacketHandled(true);
    }

    public static void send(int state) {
        CHANNEL.send(new ActivationKeyMessage(state), PacketDistributor.SERVER.noArg());
    }

    public static boolean canSendToServer() {
        return ClientSide.serverHasChannel();
    }

    /**
     * A separate class so {@code Minecraft} is not loaded on a dedicated
     * server. Only touched from {@link #canSendToServer}.
     */
    private static final class ClientSide {
        static boolean serverHasChannel() {
            ClientPacketListener listener = Minecraft.getInstance().getConnection();
            // No client packet listener means no server connection, so nothing can be sent.
            if (listener == null) return false;
            Connection connection = listener.getConnection();
            // A memory connection is the integrated single-player server, which always has the
            // channel.
            return connection.isMemoryConnection() || CHANNEL.isRemotePresent(connection);
        }
    }
}
