package in2bubble.allinone.veinminer.treefelle.network;

import net.minecraft.network.FriendlyByteBuf;

/**
 * Settings sync, client to server. The client's settings are sent as a string.
 */
public record SyncSettingsMessage(String data) {
    public static void encode(SyncSettingsMessage msg, FriendlyByteBuf buf) {
        // The cap must match decode's limit, and a longer string fails to encode.
        buf.writeUtf(msg.data, Short.MAX_VALUE);
    }

    public static SyncSettingsMessage decode(FriendlyByteBuf buf) {
        return new SyncSettingsMessage(buf.readUtf(Short.MAX_VALUE));
    }
}
