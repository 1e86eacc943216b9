package in2bubble.allinone.veinminer.treefelle.network;

import net.minecraft.network.FriendlyByteBuf;

/**
 * Activation key state change, sent from client to server.
 *
 * @param state the key state, written as a single byte
 */
public record ActivationKeyMessage(int state) {
    public static void encode(ActivationKeyMessage msg, FriendlyByteBuf buf) {
        // Only the low 8 bits are written, and readByte is signed, so a state of 200 decodes as
        // -56.
        buf.writeByte(msg.state);
    }
    public static ActivationKeyMessage decode(FriendlyByteBuf buf) {
        return new ActivationKeyMessage(buf.readByte());
    }
}
