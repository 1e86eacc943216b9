// Stand-in for Forge.
package net.minecraftforge.event.network;

public final class CustomPayloadEvent {
    /** The sending player on the server; null on the client. */
    public record Context(net.minecraft.server.level.ServerPlayer getSender) {
        public void setPacketHandled(final boolean handled) { }
    }
}
