// Stand-in for Minecraft.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    /**
     * Builds a new event on each value() call, unlike the game's single registered one.
     */
    public static final Holder<SoundEvent> ITEM_BREAK = () -> new SoundEvent("minecraft:entity.item.break");
}
