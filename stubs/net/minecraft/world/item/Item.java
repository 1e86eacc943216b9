// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;

public record Item(int maxDamage, TagKey<Item>... tags) { }
