// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.nio.file.Path;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(final MinecraftServer server, final Path folder) {
        this.server = server;
        this.dataStorage = new DimensionDataStorage(folder.resolve("data"));
        // Adds itself to the server's list; in Minecraft the server does that.
        server.getAllLevels().add(this);
    }

    public MinecraftServer getServer() { return server; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public void tickTime() { gameTime++; }
}
