// Stand-in for Minecraft: key state and the key-to-mapping lookup.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.*;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    public static final Map<String, KeyMapping> ALL = new HashMap<>();
    private static final Map<InputConstants.Key, KeyMapping> MAP = new HashMap<>();
    private final String name;
    private InputConstants.Key key;
    private boolean down;

    /**
     * The category is ignored and the mapping joins no lookup here, unlike Minecraft, whose
     * constructor adds it to ALL and the key map.
     */
    public KeyMapping(final String name, final int keyCode, final Category category) {
        this.name = name;
        this.key = InputConstants.Type.KEYSYM.getOrCreate(keyCode);
    }

    public static void resetMapping() {
        MAP.clear();
        ALL.values().forEach(mapping -> MAP.put(mapping.key, mapping));
    }

    public static void set(final InputConstants.Key key, final boolean held) {
        Optional.ofNullable(MAP.get(key)).ifPresent(mapping -> mapping.down = held);
    }

    public String getName() { return name; }
    public boolean isUnbound() { return key.equals(InputConstants.UNKNOWN); }
    public boolean isDown() { return down; }
    public InputConstants.Key getKey() { return key; }
    public void setKey(final InputConstants.Key key) { this.key = key; }

    public record Category(Identifier id) {
        public static Category register(final Identifier id) { return new Category(id); }
    }
}
