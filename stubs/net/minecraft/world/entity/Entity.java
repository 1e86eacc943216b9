// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final Level level;
    private Vec3 position = new Vec3(0, 0, 0);

    protected Entity(final Level level) { this.level = level; }

    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public Vec3 position() { return position; }
    /**
     * Only stores the position; the game also moves the bounding box.
     */
    public void setPos(final double x, final double y, final double z) { position = new Vec3(x, y, z); }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(position.x), (int) Math.floor(position.y), (int) Math.floor(position.z));
    }
}
