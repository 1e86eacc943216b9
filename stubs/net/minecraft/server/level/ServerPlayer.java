// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    public ServerGamePacketListenerImpl connection;
    public final List<Component> messages = new ArrayList<>();
    private final int permissionLevel;

    public ServerPlayer(final ServerLevel level, final int permissionLevel) {
        super(level);
        this.permissionLevel = permissionLevel;
    }

    @Override
    public ServerLevel level() { return (ServerLevel) super.level(); }

    public boolean hasPermissions(final int level) { return permissionLevel >= level; }
    /**
     * Keeps the message in a list; Minecraft sends it to the client.
     */
    public void sendSystemMessage(final Component message) { messages.add(message); }
}
