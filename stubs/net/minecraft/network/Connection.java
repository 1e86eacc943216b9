// Stand-in for Minecraft: the link between the one client and its player on the server.
package net.minecraft.network;

import java.util.Set;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public final class Connection {
    /** Channels the other side has; a peer without the mod has none. */
    public final Set<Identifier> remoteChannels;
    public ServerPlayer player;
    private final boolean memory;

    public Connection(final boolean memory, final Identifier... remoteChannels) {
        this.memory = memory;
        this.remoteChannels = Set.of(remoteChannels);
    }

    public boolean isMemoryConnection() { return memory; }
}
