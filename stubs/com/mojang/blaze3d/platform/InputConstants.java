// Stand-in for Minecraft.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

    public enum Type {
        KEYSYM;

        /**
         * Builds a new Key on every call, unlike Minecraft, which caches keys.
         */
        public Key getOrCreate(final int value) { return new Key(this, value); }
    }

    public record Key(Type getType, int getValue) { }
}
