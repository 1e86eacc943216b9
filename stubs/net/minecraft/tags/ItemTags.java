// Stand-in for Minecraft.
package net.minecraft.tags;

import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> AXES = new TagKey<>("minecraft:axes");
    public static final TagKey<Item> PICKAXES = new TagKey<>("minecraft:pickaxes");
    public static final TagKey<Item> SHOVELS = new TagKey<>("minecraft:shovels");
}
