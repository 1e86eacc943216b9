/*
 * Forge implementation of the shared Platform interface. Storage, experience, break permission and
 * networking calls are handed to Forge-specific helpers. One placed-log store instance serves all
 * calls. Each "can" method reports whether the matching send is possible on the current
 * connection, and callers are expected to check it first.
 */
package in2bubble.allinone.veinminer.treefelle.forge;

import in2bubble.allinone.veinminer.treefelle.network.ForgeActivationNetwork;
import in2bubble.allinone.veinminer.treefelle.network.ForgeNetwork;
import in2bubble.allinone.veinminer.treefelle.platform.Platform;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.fml.loading.FMLPaths;

public final class ForgePlatform implements Platform {
    /**
     * One static store holds no data itself; each lookup fetches the set saved in the level it is
     * given.
     */
    private static final PlacedLogStore PLACED_LOGS = new PlacedLogStorage();

    @Override
    public Path configDirectory() {
        // Configuration files live in Forge's standard config directory.
        return FMLPaths.CONFIGDIR.get();
    }

    @Override
    public PlacedLogStore placedLogStore() {
        return PLACED_LOGS;
    }

    @Override
    public int captureBlockExperience(final Level level, final BlockPos pos, final BlockState state,
                                      final ItemStack tool, final Player player) {
        // The Forge helper always yields 0, so chain breaks capture no experience here.
        return ForgeBlockExperience.capture(level, pos, state, tool, player);
    }

    @Override
    public void awardBlockExperience(final ServerLevel level, final BlockPos pos, final int experience,
                                     final Vec3 focusedPosition) {
        ForgeBlockExperience.award(level, pos, experience, focusedPosition);
    }

    @Override
    public boolean mayBreakBlock(final ServerPlayer player, final Level level,
                                 final BlockPos pos, final BlockState state) {
        // Posts Forge's block break event for this player and position. The event also runs the
        // break listeners registered in ForgeGameplayEvents. A result of -1 means the event
        // refused the break, and any other value allows it.
        return ForgeHooks.onBlockBreakEvent(
                level,
                player.gameMode.getGameModeForPlayer(),
                player,
                pos) != -1;
    }

    @Override
    public boolean sendServerConfig(final ServerPlayer player, final boolean serverControlled, final boolean operator,
                                    final String settings) {
        // A false result tells the caller the player cannot receive the message, and nothing is
        // sent.
        if (!ForgeNetwork.canSendTo(player)) {
            return false;
        }

        ForgeNetwork.sendServerConfigMessage(player, serverControlled, operator, settings);
        return true;
    }

    @Override
    public boolean canSyncSettingsToServer() {
        // Settings sync uses the same channel check as config requests, so both are available
        // together or not at all.
        return ForgeNetwork.canSendToServer();
    }

    @Override
    public void syncSettingsToServer(final String settings) {
        ForgeNetwork.sendSettingsToServer(settings);
    }

    @Override
    public boolean canRequestServerConfig() {
        return ForgeNetwork.canSendToServer();
    }

    @Override
    public void requestServerConfig() {
        ForgeNetwork.requestServerConfig();
    }

    @Override
    public boolean canSendActivationKey() {
        // The activation key uses its own network class, so it can be available even when config
        // sync is not.
        return ForgeActivationNetwork.canSendToServer();
    }

    @Override
    public void sendActivationKey(final int state) {
        ForgeActivationNetwork.send(state);
    }
}
