// Stand-in for Minecraft.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> LOGS = new TagKey<>("minecraft:logs");
    public static final TagKey<Block> MINEABLE_WITH_SHOVEL = new TagKey<>("minecraft:mineable/shovel");
}
