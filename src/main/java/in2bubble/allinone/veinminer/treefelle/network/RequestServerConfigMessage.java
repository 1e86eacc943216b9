package in2bubble.allinone.veinminer.treefelle.network;

import net.minecraft.network.FriendlyByteBuf;

/**
 * Client to server request for the server config to be sent. Carries no data.
 */
public final class RequestServerConfigMessage {
    /**
     * Nothing is written, so the packet id alone identifies the request.
     */
    public static void encode(RequestServerConfigMessage msg, FriendlyByteBuf buf) {
    }

    public static RequestServerConfigMessage decode(FriendlyByteBuf buf) {
        return new RequestServerConfigMessage();
    }
}
