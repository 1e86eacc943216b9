// Stand-in for Minecraft: block states by position, entities, time and sounds.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    protected long gameTime;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public boolean isClientSide() { return !(this instanceof ServerLevel); }
    public long getGameTime() { return gameTime; }
    public BlockState getBlockState(final BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    /**
     * Flags are ignored here; Minecraft uses them for updates.
     */
    public void setBlock(final BlockPos pos, final BlockState state, final int flags) { blocks.put(pos, state); }
    public void removeBlock(final BlockPos pos, final boolean moving) { blocks.remove(pos); }
    public List<Entity> getAllEntities() { return entities; }

    /**
     * Adds the entity before posting and ignores a cancel; Forge posts first and then skips a
     * cancelled entity.
     */
    public void addFreshEntity(final Entity entity) {
        entities.add(entity);
        EntityJoinLevelEvent.BUS.post(new EntityJoinLevelEvent(entity));
    }

    public void playSound(final Player player, final BlockPos pos, final SoundEvent sound, final SoundSource source,
                          final float volume, final float pitch) {
        playedSounds.add(sound);
    }
}
