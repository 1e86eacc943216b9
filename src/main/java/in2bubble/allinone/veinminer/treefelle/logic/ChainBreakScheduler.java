/*
 * Queues each found chain as a Job and breaks it over later tickJobs calls, up to eight blocks per
 * call, in the order the search found them. A job is dropped once its queue is empty or
 * mayContinue fails. While a job runs, ChainBreakerLogic.inChainBreaking is set and the drop focus
 * is the player's position; both are cleared in finally, even if a break throws. A block is taken
 * only if it still is the chain's block type and the platform lets the player break it. Experience
 * is captured before removal and awarded at the focus, and each block costs the tool the job's
 * cost.
 */
package in2bubble.allinone.veinminer.treefelle.logic;

import in2bubble.allinone.veinminer.treefelle.AllInOneVeinMinerTreeFelle;
import in2bubble.allinone.veinminer.treefelle.config.ModConfig;
import in2bubble.allinone.veinminer.treefelle.platform.Platform;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** Breaks started chains over the next server ticks. */
public final class ChainBreakScheduler {
    private static final int BLOCKS_PER_TICK = 8;
    /**
     * Jobs advance in the order they were scheduled.
     */
    private static final List<Job> JOBS = new ArrayList<>();
    /** Where the drops of the chain blocks breaking now are moved. */
    private static Vec3 focusedDropPosition;

    private ChainBreakScheduler() {
    }

    static void schedule(final ServerPlayer player, final ServerLevel level, final ItemStack tool, final Block block,
                         final Collection<BlockPos> blocks, final int cost) {
        // The positions are copied into the job's own deque, in the caller's order, so the origin
        // is broken first.
        JOBS.add(new Job(player, level, tool, block, new ArrayDeque<>(blocks), cost));
    }

    public static Vec3 currentFocusedDropPosition() {
        return focusedDropPosition;
    }

    public static void tickJobs() {
        // advance returns true for a finished job, which removes it.
        JOBS.removeIf(ChainBreakScheduler::advance);
    }

    // Breaks up to BLOCKS_PER_TICK blocks of the job; true when the job is over.
    private static boolean advance(final Job job) {
        final Platform platform = AllInOneVeinMinerTreeFelle.platform();
        ChainBreakerLogic.inChainBreaking = true;
        // Taken once per batch, so a player who moves between ticks draws the next batch's drops
        // to the new spot.
        focusedDropPosition = job.player.position();
        try {
            for (int i = 0; i < BLOCKS_PER_TICK; i++) {
                // Checked before every block, so a worn tool or a logout stops the job partway
                // through a batch.
                if (job.blocks.isEmpty() || !mayContinue(job)) {
                    return true;
                }
                final BlockPos pos = job.blocks.poll();
                final BlockState state = job.level.getBlockState(pos);
                // Blocks changed since the search, or refused by the platform, are skipped but
                // still count toward the eight.
                if (state.is(job.block) && platform.mayBreakBlock(job.player, job.level, pos, state)) {
                    // Captured while the block is still in place.
                    final int experience = platform.captureBlockExperience(job.level, pos, state, job.tool, job.player);
                    Block.dropResources(state, job.level, pos);
                    job.level.removeBlock(pos, false);
                    platform.awardBlockExperience(job.level, pos, experience, focusedDropPosition);
                    // For example, a custom chain with a multiplier of 3 takes 3 durability per
                    // block.
                    job.tool.hurtAndBreak(job.cost, job.level, job.player, item -> { });
                }
            }
            // Ten blocks: the first call breaks eight and the job stays; the second breaks two,
            // finds the queue empty and ends the job.
            return job.blocks.isEmpty();
        } finally {
            ChainBreakerLogic.inChainBreaking = false;
            focusedDropPosition = null;
        }
    }

    // The player is online holding the unbroken tool, which with protection on stays above the reserve.
    private static boolean mayContinue(final Job job) {
        final ItemStack tool = job.tool;
        // Compared by identity, so a different stack in the main hand stops the job. Example, for
        // a diamond axe with a maximum of 1561: damage 1558, cost 1, reserve 1 gives 1561 − 1558 −
        // 1 = 2 > 1, so one more block breaks. At damage 1559 the result is 1, and the job ends.
        return job.level.getServer().getPlayerList().getPlayers().contains(job.player)
                && job.player.getMainHandItem() == tool && !tool.isEmpty()
                && !(ModConfig.toolProtectionEnabled && tool.isDamageableItem()
                        && tool.getMaxDamage() - tool.getDamageValue() - job.cost <= ModConfig.toolDurabilityReserve);
    }

    /**
     * blocks is consumed as the job runs.
     */
    private record Job(ServerPlayer player, ServerLevel level, ItemStack tool, Block block, Deque<BlockPos> blocks,
                       int cost) {
    }
}
