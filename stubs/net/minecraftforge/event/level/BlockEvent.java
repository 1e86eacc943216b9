// Stand-in for Forge.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.*;

public abstract class BlockEvent extends Event {
    private final LevelAccessor level;
    private final BlockPos pos;
    private final BlockState state;
    private final Entity entity;

    private BlockEvent(final LevelAccessor level, final BlockPos pos, final BlockState state, final Entity entity) {
        this.level = level;
        this.pos = pos;
        this.state = state;
        this.entity = entity;
    }

    public LevelAccessor getLevel() { return level; }
    public BlockPos getPos() { return pos; }
    public BlockState getState() { return state; }

    public static final class BreakEvent extends BlockEvent {
        public static final EventBus<BreakEvent> BUS = new EventBus<>();

        public BreakEvent(final LevelAccessor level, final BlockPos pos, final BlockState state, final Player player) {
            super(level, pos, state, player);
        }

        public Player getPlayer() { return (Player) super.entity; }
    }

    /**
     * Unlike Forge's, this event has no block snapshot or placed-against state.
     */
    public static final class EntityPlaceEvent extends BlockEvent {
        public static final EventBus<EntityPlaceEvent> BUS = new EventBus<>();

        public EntityPlaceEvent(final LevelAccessor level, final BlockPos pos, final BlockState placed, final Entity entity) {
            super(level, pos, placed, entity);
        }

        public Entity getEntity() { return super.entity; }
        public BlockState getPlacedBlock() { return getState(); }
    }
}
