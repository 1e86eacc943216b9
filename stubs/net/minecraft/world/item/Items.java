// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.tags.ItemTags;

public final class Items {
    public static final Item DIAMOND_AXE = new Item(1561, ItemTags.AXES);
    public static final Item DIAMOND_PICKAXE = new Item(1561, ItemTags.PICKAXES);
    public static final Item DIAMOND_SHOVEL = new Item(1561, ItemTags.SHOVELS);
}
