// Stand-in for Minecraft.
package net.minecraft.client.multiplayer;

public record ClientPacketListener(net.minecraft.network.Connection getConnection) { }
