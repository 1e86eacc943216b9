/*
 * Tells axes, pickaxes and shovels apart by the game's item tags, so any item carrying one of
 * those tags counts.
 */
package in2bubble.allinone.veinminer.treefelle.logic;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;

public final class ToolMatch {
    private ToolMatch() {
    }

    public static boolean isAxe(final ItemStack stack) {
        return stack.is(ItemTags.AXES);
    }

    public static boolean isPickaxe(final ItemStack stack) {
        return stack.is(ItemTags.PICKAXES);
    }

    public static boolean isShovel(final ItemStack stack) {
        return stack.is(ItemTags.SHOVELS);
    }
}
