/*
 * Marks, unmarks and looks up per-level positions of player-placed logs, handing each call to the
 * store the current Platform supplies. The tree chain checks it to skip such logs. The Platform
 * must be set before any call.
 */
package in2bubble.allinone.veinminer.treefelle.logic;

import in2bubble.allinone.veinminer.treefelle.AllInOneVeinMinerTreeFelle;
import in2bubble.allinone.veinminer.treefelle.platform.Platform;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class PlayerPlacedLogTracker {
    private PlayerPlacedLogTracker() {
    }

    public static void mark(final Level level, final BlockPos pos) {
        store().add(level, pos);
    }

    public static void unmark(final Level level, final BlockPos pos) {
        store().remove(level, pos);
    }

    public static boolean isMarked(final Level level, final BlockPos pos) {
        return store().contains(level, pos);
    }

    private static Platform.PlacedLogStore store() {
        return AllInOneVeinMinerTreeFelle.platform().placedLogStore();
    }
}
