// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.function.Consumer;
import net.minecraft.server.level.*;
import net.minecraft.tags.TagKey;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(new Item(0), 0);
    private final Item item;
    private int count;
    private int damage;

    public ItemStack(final Item item) { this(item, 1); }

    private ItemStack(final Item item, final int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return count <= 0; }
    public boolean is(final TagKey<Item> tag) { return !isEmpty() && java.util.List.of(item.tags()).contains(tag); }
    public boolean isDamageableItem() { return item.maxDamage() > 0; }
    public int getMaxDamage() { return item.maxDamage(); }
    public int getDamageValue() { return damage; }
    public void setDamageValue(final int damage) { this.damage = damage; }

    /**
     * Ignores the player and enchantments and empties the stack; Minecraft skips creative players,
     * applies Unbreaking and shrinks the stack by one.
     */
    public void hurtAndBreak(final int amount, final ServerLevel level, final ServerPlayer player,
                             final Consumer<Item> onBreak) {
        if (isDamageableItem()) {
            damage += amount;
            if (damage >= item.maxDamage()) {
                count = 0;
                onBreak.accept(item);
            }
        }
    }
}
