package in2bubble.allinone.veinminer.treefelle.client;

import in2bubble.allinone.veinminer.treefelle.AllInOneVeinMinerTreeFelle;
import in2bubble.allinone.veinminer.treefelle.config.ModConfig;
import in2bubble.allinone.veinminer.treefelle.platform.Platform;

/** Client side: reports the activation key and keeps what the server said of its config. */
public final class AllInOneVeinMinerTreeFelleClient {
    /** The server's settings are in force (a dedicated server). */
    public static boolean serverControlled;
    /** This player may change the server's settings. */
    public static boolean operator;
    private static boolean lastSentHeld;

    private AllInOneVeinMinerTreeFelleClient() {
    }

    // Sends 1 (held) or 0 (released) only when the state changes and the server has the channel.
    public static void onActivationKeyTick(final boolean bound, final boolean down) {
        final boolean held = bound && down;
        final Platform platform = AllInOneVeinMinerTreeFelle.platform();
        if (held != lastSentHeld && platform.canSendActivationKey()) {
            lastSentHeld = held;
            platform.sendActivationKey(held ? 1 : 0);
        }
    }

    public static void onServerConfig(final boolean serverControlled, final boolean operator, final String data) {
        AllInOneVeinMinerTreeFelleClient.serverControlled = serverControlled;
        AllInOneVeinMinerTreeFelleClient.operator = operator;
        // Kept in memory only, so the client's own file is left as it is.
        if (serverControlled) {
            ModConfig.apply(data);
        }
    }
}
