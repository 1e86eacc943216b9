// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.Identifier;

public final class Registry<T> {
    private final Map<T, Identifier> keys = new HashMap<>();

    public <V extends T> V register(final String path, final V value) {
        keys.put(value, Identifier.withDefaultNamespace(path));
        return value;
    }

    /**
     * Unregistered values give null here; Minecraft's block registry gives its default, air.
     */
    public Identifier getKey(final T value) { return keys.get(value); }
}
