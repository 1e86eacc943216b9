// Stand-in for Minecraft.
package net.minecraft.util.datafix;

public enum DataFixTypes { }
