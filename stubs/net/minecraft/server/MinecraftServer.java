// Stand-in for Minecraft.
package net.minecraft.server;

import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final boolean dedicated;
    private final PlayerList playerList = new PlayerList();
    private final List<ServerLevel> levels = new ArrayList<>();

    public MinecraftServer(final boolean dedicated) { this.dedicated = dedicated; }

    public boolean isDedicatedServer() { return dedicated; }
    public PlayerList getPlayerList() { return playerList; }
    public List<ServerLevel> getAllLevels() { return levels; }

    /**
     * Posts only the post-tick event; Forge also posts a pre-tick one.
     */
    public void tickServer() {
        levels.forEach(ServerLevel::tickTime);
        TickEvent.ServerTickEvent.Post.BUS.post(new TickEvent.ServerTickEvent.Post());
    }
}
