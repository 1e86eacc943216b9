// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState;
    private final Item item = new Item(0);

    @SafeVarargs
    public Block(final TagKey<Block>... tags) { defaultState = new BlockState(this, Set.of(tags)); }

    public BlockState defaultBlockState() { return defaultState; }

    /**
     * Always drops one item of the block; Minecraft rolls the block's loot table.
     */
    public static void dropResources(final BlockState state, final Level level, final BlockPos pos) {
        level.addFreshEntity(new ItemEntity(level, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5,
                new ItemStack(state.getBlock().item)));
    }
}
