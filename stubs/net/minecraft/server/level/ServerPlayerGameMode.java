// Stand-in for Minecraft: the player's own block break.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeHooks;

public final class ServerPlayerGameMode {
    private final ServerPlayer player;

    ServerPlayerGameMode(final ServerPlayer player) { this.player = player; }

    /**
     * Always survival here; Minecraft returns the player's actual game mode.
     */
    public GameType getGameModeForPlayer() { return GameType.SURVIVAL; }

    public boolean destroyBlock(final BlockPos pos) {
        final ServerLevel level = player.level();
        final BlockState state = level.getBlockState(pos);
        if (ForgeHooks.onBlockBreakEvent(level, getGameModeForPlayer(), player, pos) == -1) {
            return false;
        }
        level.removeBlock(pos, false);
        Block.dropResources(state, level, pos);
        player.getMainHandItem().hurtAndBreak(1, level, player, item -> { });
        return true;
    }
}
