// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientPacketListener connection;
    public Screen screen;

    public static Minecraft getInstance() { return INSTANCE; }
    public ClientPacketListener getConnection() { return connection; }

    /**
     * Skips calling removed() on the old screen, which Minecraft does.
     */
    public void setScreen(final Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this);
        }
    }
}
