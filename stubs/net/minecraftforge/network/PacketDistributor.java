// Stand-in for Forge: a target is a player, whose client gets the message, or null for the server.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor {
    public static final PacketDistributor SERVER = new PacketDistributor();
    public static final PacketDistributor PLAYER = new PacketDistributor();

    public ServerPlayer noArg() { return null; }
    public ServerPlayer with(final ServerPlayer player) { return player; }
}
