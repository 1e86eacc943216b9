/*
 * Keeps the mod's settings in public static fields that the other code reads directly. Gson
 * excludes only FINAL and TRANSIENT fields, so the static fields are serialized and the constants
 * are not. Reading writes the parsed values back into the statics, which means apply changes the
 * live settings in place and leaves any field absent from the JSON as it was. load reads the file
 * in the platform's config directory or, when it is missing, writes the current values. The file
 * and the synced string are the same text, and file() needs the Platform to be set.
 */
package in2bubble.allinone.veinminer.treefelle.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import in2bubble.allinone.veinminer.treefelle.AllInOneVeinMinerTreeFelle;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.Level;

/** The settings in force; Gson writes the static fields, so the file and the synced string are the same JSON. */
public final class ModConfig {
    // Static fields are included, constants left out.
    private static final Gson GSON = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL | Modifier.TRANSIENT)
            .setPrettyPrinting()
            .create();
    /**
     * Resolved against the platform's config directory.
     */
    private static final String FILE_NAME = "all_in_one_veinminer.json";

    /**
     * Also the fallback for any tool kind missing from toolModes.
     */
    public static ActivationMode activationTriggerMode = ActivationMode.HOLD_KEY;
    /**
     * Map.of is immutable, so it is copied into an EnumMap that the settings screen can put into.
     */
    public static Map<ToolKind, ActivationMode> toolModes = new EnumMap<>(Map.of(
            ToolKind.AXE, ActivationMode.HOLD_KEY,
            ToolKind.PICKAXE, ActivationMode.HOLD_KEY,
            ToolKind.SHOVEL, ActivationMode.HOLD_KEY));
    public static boolean isTreeEnabled = true;
    public static boolean isOreEnabled = true;
    public static boolean isShovelEnabled = true;
    public static boolean toolProtectionEnabled = true;
    /**
     * A chain stops when the durability left after the next block's cost would be at or below this
     * value.
     */
    public static int toolDurabilityReserve = 1;
    public static boolean lowDurabilityWarningSound = true;
    /**
     * Durability cost per block for custom chains. For example, 3 over five blocks costs 15.
     */
    public static int customBlockDurabilityMultiplier = 1;
    /**
     * Searched in list order by findMatchingEntry.
     */
    public static List<CustomEntry> customBlocks = new ArrayList<>();

    private ModConfig() {
    }

    public static ActivationMode toolMode(final ToolKind kind) {
        // JSON that carries toolModes replaces the whole map, so a kind left out of it falls back
        // to activationTriggerMode.
        return toolModes.getOrDefault(kind, activationTriggerMode);
    }

    public static int getCustomBlockDurabilityMultiplier(final Level level) {
        return customBlockDurabilityMultiplier;
    }

    /**
     * Reads the file and applies it when it exists. Otherwise it writes the current values out as
     * the file.
     */
    public static void load() {
        final Path file = file();
        try {
            if (Files.exists(file)) {
                apply(Files.readString(file));
            } else {
                save();
            }
        } catch (IOException | JsonParseException e) {
            // On a read or parse error the fields keep their current values.
            AllInOneVeinMinerTreeFelle.LOGGER.error("Could not read {}", file, e);
        }
    }

    public static void save() {
        final Path file = file();
        try {
            // The directory may not exist yet on the first run.
            Files.createDirectories(file.getParent());
            Files.writeString(file, toJson());
        } catch (IOException e) {
            AllInOneVeinMinerTreeFelle.LOGGER.error("Could not write {}", file, e);
        }
    }

    public static String toJson() {
        // The instance only carries the class to Gson; all the data lives in the statics.
        return GSON.toJson(new ModConfig());
    }

    public static void apply(final String json) {
        // The new object is discarded, because Gson has already set the static fields while
        // reading.
        GSON.fromJson(json, ModConfig.class);
    }

    private static Path file() {
        return AllInOneVeinMinerTreeFelle.platform().configDirectory().resolve(FILE_NAME);
    }

    public enum ActivationMode {
        OFF, HOLD_KEY, ALWAYS_ACTIVE
    }

    public enum ToolKind {
        AXE, PICKAXE, SHOVEL
    }

    /** A block id ("minecraft:oak_planks") and the tool type (AXE, PICKAXE, SHOVEL) that chains it. */
    public static final class CustomEntry {
        /**
         * Compared exactly against the block's registry key string.
         */
        public String blockId;
        public String toolType;
    }
}
