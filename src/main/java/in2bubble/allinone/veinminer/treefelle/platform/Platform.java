/*
 * Lists what the shared logic asks of the mod loader: the config directory, the placed-log store,
 * experience capture and award, break permission, and the network messages. Each can* method tells
 * whether the matching send can go out, and callers check it first. sendServerConfig reports the
 * same through its return value.
 */
package in2bubble.allinone.veinminer.treefelle.platform;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** What the shared code needs from the mod loader. */
public interface Platform {
    Path configDirectory();

    PlacedLogStore placedLogStore();

    /**
     * Called while the block still exists; the result is passed to awardBlockExperience once the
     * block is removed.
     */
    int captureBlockExperience(Level level, BlockPos pos, BlockState state, ItemStack tool, Player player);

    void awardBlockExperience(ServerLevel level, BlockPos pos, int experience, Vec3 focusedPosition);

    boolean mayBreakBlock(ServerPlayer player, Level level, BlockPos pos, BlockState state);

    boolean sendServerConfig(ServerPlayer player, boolean serverControlled, boolean operator, String settings);

    boolean canSyncSettingsToServer();

    void syncSettingsToServer(String settings);

    boolean canRequestServerConfig();

    void requestServerConfig();

    boolean canSendActivationKey();

    void sendActivationKey(int state);

    interface PlacedLogStore {
        boolean contains(Level level, BlockPos pos);

        void add(Level level, BlockPos pos);

        void remove(Level level, BlockPos pos);
    }
}
