// Stand-in for Forge.
package net.minecraftforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.*;
import net.minecraftforge.event.level.BlockEvent.BreakEvent;

public final class ForgeHooks {
    /** Posts a break event: -1 when it was denied, else the experience the block drops. */
    public static int onBlockBreakEvent(final Level level, final GameType gameType, final ServerPlayer player,
                                        final BlockPos pos) {
        return BreakEvent.BUS.post(new BreakEvent(level, pos, level.getBlockState(pos), player)).getResult().isDenied()
                ? -1 : 0;
    }
}
