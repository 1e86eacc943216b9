/*
 * Forge side of block experience for chain breaks. Capture always yields 0, and award does nothing
 * with what it is given, so these hooks make no experience appear.
 */
package in2bubble.allinone.veinminer.treefelle.forge;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

final class ForgeBlockExperience {
    private ForgeBlockExperience() {
    }

    // Block experience is not captured on Forge.
    static int capture(final Level level, final BlockPos pos, final BlockState state,
                       final ItemStack tool, final Player player) {
        return 0;
    }

    /**
     * Ignores every argument, including a non-zero experience count, so no orbs are spawned here.
     */
    static void award(final ServerLevel level, final BlockPos pos, final int experience,
                      final Vec3 focusedPosition) {
    }
}
