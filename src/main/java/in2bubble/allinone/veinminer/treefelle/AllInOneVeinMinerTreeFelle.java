package in2bubble.allinone.veinminer.treefelle;

import in2bubble.allinone.veinminer.treefelle.config.ModConfig;
import in2bubble.allinone.veinminer.treefelle.logic.ActivationKeyState;
import in2bubble.allinone.veinminer.treefelle.platform.Platform;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Shared entry point: holds the Platform and answers the server side of the network. */
public final class AllInOneVeinMinerTreeFelle {
    public static final Logger LOGGER = LoggerFactory.getLogger("all_in_one_veinminer");
    private static final int OPERATOR_PERMISSION_LEVEL = 2;
    private static Platform platform;

    private AllInOneVeinMinerTreeFelle() {
    }

    public static void init(final Platform platform) {
        AllInOneVeinMinerTreeFelle.platform = platform;
        ModConfig.load();
    }

    public static Platform platform() {
        return platform;
    }

    // serverControlled is true on a dedicated server, where its settings are in force for everyone.
    public static void sendServerConfig(final MinecraftServer server, final ServerPlayer player) {
        if (!platform.sendServerConfig(player, server.isDedicatedServer(),
                player.hasPermissions(OPERATOR_PERMISSION_LEVEL), ModConfig.toJson())) {
            LOGGER.info("Player {} lacks the settings channel; server config not sent", player.getUUID());
        }
    }

    public static void onRequestServerConfig(final MinecraftServer server, final ServerPlayer player) {
        sendServerConfig(server, player);
    }

    // Applied unless a non-operator sent them to a dedicated server, who gets the server's own back.
    public static void onSyncSettings(final MinecraftServer server, final ServerPlayer player, final String settings) {
        if (server.isDedicatedServer() && !player.hasPermissions(OPERATOR_PERMISSION_LEVEL)) {
            sendServerConfig(server, player);
            return;
        }
        ModConfig.apply(settings);
        ModConfig.save();
        server.getPlayerList().getPlayers().forEach(other -> sendServerConfig(server, other));
    }

    public static void onActivationKey(final ServerPlayer player, final int state) {
        ActivationKeyState.set(player.getUUID(), state == 1);
    }
}
