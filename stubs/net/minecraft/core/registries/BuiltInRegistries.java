// Stand-in for Minecraft.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();
}
