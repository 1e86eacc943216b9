/*
 * Sets up the main Forge channel for settings exchange and, through register, also the activation
 * channel, so one call at startup covers both. Two messages go client to server (settings sync and
 * config request) and one goes server to client (server config); each handler runs on the main
 * thread and hands its data to the mod's server or client entry point. Message ids come from a
 * counter in registration order, so both sides get matching ids only while the order of the three
 * registrations stays the same. canSendTo and canSendToServer tell callers whether the peer has
 * this channel.
 */
package in2bubble.allinone.veinminer.treefelle.network;

import in2bubble.allinone.veinminer.treefelle.AllInOneVeinMinerTreeFelle;
import in2bubble.allinone.veinminer.treefelle.client.AllInOneVeinMinerTreeFelleClient;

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

/**
 * Forge transport for the settings sync, config request and server config
 * packets. Also registers the activation channel.
 */
public final class ForgeNetwork {
    /**
     * Channel protocol version, separate from the activation channel's own constant.
     */
    private static final int PROTOCOL = 1;
    private static final SimpleChannel CHANNEL = ChannelBuilder
            .named(Identifier.fromNamespaceAndPath("all_in_one_veinminer", "main"))
            .networkProtocolVersion(PROTOCOL)
            .optional()
            .simpleChannel();

    /**
     * Starts at 0 and is bumped once per registration, giving settings 0, request 1, server config
     * 2; a second register call would carry on from 3.
     */
    private static int packetId;

    private ForgeNetwork() {
    }

    public static void register() {
        // Registered here so callers need only this one register call.
        ForgeActivationNetwork.register();

        // Settings arrive from the client as one string and go to the server-side sync handler.
        CHANNEL.messageBuilder(SyncSettingsMessage.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SyncSettingsMessage::encode)
                .decoder(SyncSettingsMessage::decode)
                .consumerMainThread(ForgeNetwork::handleSettings)
                .add();

        CHANNEL.messageBuilder(RequestServerConfigMessage.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(RequestServerConfigMessage::encode)
                .decoder(RequestServerConfigMessage::decode)
                .consumerMainThread(ForgeNetwork::handleRequest)
                .add();

        // The only client-bound message; its handler calls into the client class.
        CHANNEL.messageBuilder(ServerConfigMessage.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ServerConfigMessage::encode)
                .decoder(ServerConfigMessage::decode)
                .consumerMainThread(ForgeNetwork::handleServerConfig)
                .add();
    }

    private static void handleSettings(SyncSettingsMessage message, CustomPayloadEvent.Context ctx) {
        ServerPlayer sender = ctx.getSender();
        // Skipped with no sender, since the server handler needs the player and its server.
        if (sender != null) {
            AllInOneVeinMinerTreeFelle.onSyncSettings(
                    sender.level().getServer(), sender, message.data());
        }
        // Handled is set whether or not a sender was present.
        ctx.setPacketHandled(true);
    }

    private static void handleRequest(RequestServerConfigMessage message, CustomPayloadEvent.Context ctx) {
        ServerPlayer sender = ctx.getSender();
        if (sender != null) {
            AllInOneVeinMinerTreeFelle.onRequestServerConfig(
                    sender.level().getServer(), sender);
        }
        ctx.setPacketHandled(true);
    }

    private static void handleServerConfig(ServerConfigMessage message, CustomPayloadEvent.Context ctx) {
        // No sender check here, because this runs on the client and only carries the server's
        // data.
        AllInOneVeinMinerTreeFelleClient.onServerConfig(
                message.serverControlled(), message.operator(), message.data());
        ctx.setPacketHandled(true);
    }

    /** Push the client's settings to the server. */
    public static void sendSettingsToServer(String data) {
        CHANNEL.send(new SyncSettingsMessage(data), PacketDistributor.SERVER.noArg());
    }

    /** Ask the server to send its config. */
    public static void requestServerConfig() {
        CHANNEL.send(new RequestServerConfigMessage(), PacketDistributor.SERVER.noArg());
    }

    /** Push the server config to one player. */
    public static void sendServerConfigMessage(ServerPlayer player, boolean serverControlled, boolean op, String data) {
        // Goes to the given player only, not to every connected player.
        CHANNEL.send(new ServerConfigMessage(serverControlled, op, data), PacketDistributor.PLAYER.with(player));
    }

    /**
     * Whether {@code player}'s side has this channel. An internal (memory)
     * connection always counts as present.
     */
    public static boolean canSendTo(ServerPlayer player) {
        // With no connection yet there is nothing to send on, so this reports false.
        if (player.connection == null) return false;
        Connection connection = player.connection.getConnection();
        // A memory connection is the integrated server's own client, which always has the channel.
        return connection.isMemoryConnection() || CHANNEL.isRemotePresent(connection);
    }

    public static boolean canSendToServer() {
        return ClientSide.serverHasChannel();
    }

    /**
     * Touched only from {@link #canSendToServer}. A separate class so
     * {@code Minecraft} is not resolved on a dedicated server.
     */
    private static final class ClientSide {
        static boolean serverHasChannel() {
            ClientPacketListener listener = Minecraft.getInstance().getConnection();
            // No listener means the client is not connected to any server.
            if (listener == null) return false;
            Connection connection = listener.getConnection();
            // An internal (single-player) connection counts as present.
            return connection.isMemoryConnection() || CHANNEL.isRemotePresent(connection);
        }
    }
}
