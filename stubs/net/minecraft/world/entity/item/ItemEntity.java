// Stand-in for Minecraft.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    /**
     * The stack is dropped; Minecraft's ItemEntity keeps it.
     */
    public ItemEntity(final Level level, final double x, final double y, final double z, final ItemStack item) {
        super(level);
        setPos(x, y, z);
    }
}
