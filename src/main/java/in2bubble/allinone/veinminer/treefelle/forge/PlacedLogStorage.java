/*
 * Saves the positions of player-placed logs for each server level, using the level's saved data
 * storage. Each position is packed into a long with BlockPos.asLong and kept in a set. Lookups on
 * a level that is not a server level find nothing. Adds and removes mark the data dirty only when
 * the set actually changes.
 */
package in2bubble.allinone.veinminer.treefelle.forge;

import com.mojang.serialization.Codec;

import in2bubble.allinone.veinminer.treefelle.platform.Platform;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

final class PlacedLogStorage implements Platform.PlacedLogStore {
    private static final Identifier DATA_ID = Identifier.fromNamespaceAndPath(
            "all_in_one_veinminer",
            "player_placed_logs");
    /**
     * Saved form is a plain list of longs; the list copy turns the set into that list on save.
     */
    private static final Codec<PlacedLogData> CODEC = Codec.LONG.listOf().xmap(
            PlacedLogData::new,
            data -> List.copyOf(data.positions));
    // No data fixer: level-file fixes do not apply to a plain list of positions.
    private static final SavedDataType<PlacedLogData> TYPE = new SavedDataType<>(
            DATA_ID,
            PlacedLogData::new,
            CODEC,
            null);

    @Override
    public boolean contains(final Level level, final BlockPos pos) {
        final PlacedLogData data = data(level);
        // A level without data, such as a client level, reports every position as not placed.
        return data != null && data.positions.contains(pos.asLong());
    }

    @Override
    public void add(final Level level, final BlockPos pos) {
        final PlacedLogData data = data(level);
        // The data is marked dirty only when the position was new, so adding a duplicate does not
        // force a save.
        if (data != null && data.positions.add(pos.asLong())) {
            data.setDirty();
        }
    }

    @Override
    public void remove(final Level level, final BlockPos pos) {
        final PlacedLogData data = data(level);
        if (data != null && data.positions.remove(pos.asLong())) {
            data.setDirty();
        }
    }

    // Returns null outside a server level.
    private static PlacedLogData data(final Level level) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return null;
        }

        // The first call for a level creates an empty set through the no-argument constructor, so
        // each level keeps its own positions.
        return serverLevel.getDataStorage().computeIfAbsent(TYPE);
    }

    private static final class PlacedLogData extends SavedData {
        private final Set<Long> positions;

        private PlacedLogData() {
            this.positions = new HashSet<>();
        }

        private PlacedLogData(final List<Long> positions) {
            // Loading into a set removes repeats, so a saved list holding the same position twice
            // keeps one entry.
            this.positions = new HashSet<>(positions);
        }
    }
}
