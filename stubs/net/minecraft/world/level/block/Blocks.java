// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.*;
import net.minecraftforge.common.Tags;

public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block OAK_PLANKS = register("oak_planks");
    public static final Block OAK_LOG = register("oak_log", BlockTags.LOGS);
    public static final Block IRON_ORE = register("iron_ore", Tags.Blocks.ORES);
    public static final Block COAL_ORE = register("coal_ore", Tags.Blocks.ORES);
    public static final Block DIRT = register("dirt", BlockTags.MINEABLE_WITH_SHOVEL);
    public static final Block GRAVEL = register("gravel", BlockTags.MINEABLE_WITH_SHOVEL);

    /**
     * Tags are fixed here; Minecraft loads them from data, where oak log is also axe-mineable.
     */
    @SafeVarargs
    private static Block register(final String name, final TagKey<Block>... tags) {
        return BuiltInRegistries.BLOCK.register(name, new Block(tags));
    }
}
