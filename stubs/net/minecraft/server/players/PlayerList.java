// Stand-in for Minecraft.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraftforge.event.entity.player.PlayerEvent;

public final class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> getPlayers() { return players; }

    /**
     * Skips adding the player to a level and sending the join packets, which the game does here.
     */
    public void placeNewPlayer(final Connection connection, final ServerPlayer player) {
        connection.player = player;
        player.connection = new ServerGamePacketListenerImpl(connection);
        players.add(player);
        PlayerEvent.PlayerLoggedInEvent.BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }
}
