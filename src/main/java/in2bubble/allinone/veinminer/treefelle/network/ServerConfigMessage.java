package in2bubble.allinone.veinminer.treefelle.network;

import net.minecraft.network.FriendlyByteBuf;

/**
 * Server to client config message.
 *
 * @param serverControlled whether the settings are controlled by the server
 * @param operator whether the receiving player is an operator
 * @param data the server's settings data
 */
public record ServerConfigMessage(boolean serverControlled, boolean operator, String data) {
    public static void encode(ServerConfigMessage msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.serverControlled);
        buf.writeBoolean(msg.operator);
        // Fields go out as two booleans and then the string, capped at Short.MAX_VALUE (32767)
        // characters. decode must read them in the same order with the same cap.
        buf.writeUtf(msg.data, Short.MAX_VALUE);
    }

    public static ServerConfigMessage decode(FriendlyByteBuf buf) {
        return new ServerConfigMessage(buf.readBoolean(), buf.readBoolean(),
                buf.readUtf(Short.MAX_VALUE));
    }
}
