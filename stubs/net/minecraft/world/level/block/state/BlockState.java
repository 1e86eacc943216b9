// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.Set;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public record BlockState(Block getBlock, Set<TagKey<Block>> tags) {
    public boolean is(final TagKey<Block> tag) { return tags.contains(tag); }
    public boolean is(final Block block) { return getBlock == block; }
}
