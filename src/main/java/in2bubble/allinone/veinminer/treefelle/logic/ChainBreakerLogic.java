/*
 * Classifies blocks by tags and tools by type, and finds the blocks a chain takes. Every break*
 * method runs the same breadth-first search from the hit block. The search collects connected
 * blocks of exactly that block type through all 26 neighbours, up to 64, and hands them with a
 * per-block durability cost to ChainBreakScheduler. Only tree felling leaves out logs marked as
 * player-placed. Custom entries are found by registry id and charge the configured multiplier per
 * block. A chain is scheduled only on a server level for a server player, and true then tells the
 * caller that the chain took over the break.
 */
package in2bubble.allinone.veinminer.treefelle.logic;

import in2bubble.allinone.veinminer.treefelle.config.ModConfig;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;

/** Block and tool rules, and the search for a chain's blocks. */
public final class ChainBreakerLogic {
    /** Most blocks one chain breaks, the hit block included. */
    private static final int MAX_BLOCKS = 64;
    /** Set while the scheduler breaks chain blocks, so their break events start no chain. */
    public static boolean inChainBreaking;

    private ChainBreakerLogic() {
    }

    public static boolean isLog(final BlockState state) {
        // Uses the game's log tag, so any block tagged as a log counts.
        return state.is(BlockTags.LOGS);
    }

    public static boolean isOre(final BlockState state) {
        // Uses Forge's common ores tag.
        return state.is(Tags.Blocks.ORES);
    }

    public static boolean isShovelMineable(final BlockState state) {
        return state.is(BlockTags.MINEABLE_WITH_SHOVEL);
    }

    public static boolean isUnbreakableTool(final ItemStack stack) {
        // True for stacks with no durability.
        return !stack.isDamageableItem();
    }

    public static ModConfig.CustomEntry findMatchingEntry(final BlockState state) {
        // The id has the "namespace:path" form. The first entry in list order that matches wins,
        // and null means none matches.
        final String id = BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString();
        for (final ModConfig.CustomEntry entry : ModConfig.customBlocks) {
            if (id.equals(entry.blockId)) {
                return entry;
            }
        }
        return null;
    }

    /** A known tool type must be held; any other type matches every tool. */
    public static boolean customToolMatchesEntry(final ItemStack stack, final Player player,
                                                 final ModConfig.CustomEntry entry) {
        // A null type becomes "", and the comparison is case-sensitive, so "axe" falls to the
        // default and matches any tool.
        return switch (entry.toolType == null ? "" : entry.toolType) {
            case "AXE" -> ToolMatch.isAxe(stack);
            case "PICKAXE" -> ToolMatch.isPickaxe(stack);
            case "SHOVEL" -> ToolMatch.isShovel(stack);
            default -> true;
        };
    }

    public static boolean breakTree(final Level level, final BlockPos pos, final Player player, final ItemStack tool) {
        // One durability per log, with player-placed logs skipped.
        return chain(level, pos, player, tool, 1, true);
    }

    public static boolean breakOreVein(final Level level, final BlockPos pos, final Player player, final ItemStack tool) {
        // Same search as the tree chain, but without the placed-log skip.
        return chain(level, pos, player, tool, 1, false);
    }

    public static boolean breakShovelArea(final Level level, final BlockPos pos, final Player player, final ItemStack tool) {
        // Identical to the ore search; the two differ only in which blocks their callers start
        // them on.
        return chain(level, pos, player, tool, 1, false);
    }

    public static boolean breakCustomBlocks(final Level level, final BlockPos pos, final Player player,
                                            final ItemStack tool, final ModConfig.CustomEntry entry) {
        // Each block costs the multiplier, for example 3 per block.
        return chain(level, pos, player, tool, ModConfig.getCustomBlockDurabilityMultiplier(level), false);
    }

    // Breadth-first over the 26 neighbours for the block hit, whose own break was denied, so it is included.
    // The tree chain skips player-placed logs and does not start on one.
    private static boolean chain(final Level level, final BlockPos origin, final Player player,
                                 final ItemStack tool, final int cost, final boolean skipPlacedLogs) {
        // False here means no chain was scheduled.
        if (!(level instanceof ServerLevel serverLevel) || !(player instanceof ServerPlayer serverPlayer)
                || skipPlacedLogs && PlayerPlacedLogTracker.isMarked(level, origin)) {
            return false;
        }
        // Matching is by Block, not by state, so logs lying on different axes still join the
        // chain.
        final Block block = level.getBlockState(origin).getBlock();
        // LinkedHashSet removes duplicates and keeps the order of discovery, which the scheduler
        // follows.
        final Set<BlockPos> found = new LinkedHashSet<>(List.of(origin));
        final Deque<BlockPos> queue = new ArrayDeque<>(found);
        while (!queue.isEmpty()) {
            final BlockPos pos = queue.poll();
            for (int i = 0; i < 27; i++) {
                // Each i gives dx = i % 3 − 1, dy = i / 3 % 3 − 1, dz = i / 9 − 1. For example, i
                // = 5 gives (1, 0, −1), and i = 13 gives (0, 0, 0), which is already in found.
                final BlockPos next = pos.offset(i % 3 - 1, i / 3 % 3 - 1, i / 9 - 1);
                // The size check comes first, so at most 64 blocks are found, the origin included.
                // add comes last, so a position is queued only once and only when it passes every
                // other check.
                if (found.size() < MAX_BLOCKS && level.getBlockState(next).is(block)
                        && !(skipPlacedLogs && PlayerPlacedLogTracker.isMarked(level, next)) && found.add(next)) {
                    queue.add(next);
                }
            }
        }
        ChainBreakScheduler.schedule(serverPlayer, serverLevel, tool, block, found, cost);
        return true;
    }
}
