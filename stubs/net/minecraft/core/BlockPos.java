// Stand-in for Minecraft.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public BlockPos offset(final int dx, final int dy, final int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    /** 26 bits of x, 26 of z and 12 of y, as the game packs them. */
    public long asLong() { return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | y & 0xFFF; }
}
