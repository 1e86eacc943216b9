// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private ItemStack mainHand = ItemStack.EMPTY;

    protected Player(final Level level) { super(level); }

    public ItemStack getMainHandItem() { return mainHand; }
    /**
     * Keeps one stack, where the game writes the selected hotbar slot.
     */
    public void setMainHandItem(final ItemStack stack) { mainHand = stack; }
}
