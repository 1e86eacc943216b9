// Stand-in for Minecraft: a level's saved data, a JSON file each.
package net.minecraft.world.level.storage;

import com.google.gson.JsonParser;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.world.level.saveddata.*;

public final class DimensionDataStorage {
    private final Path folder;
    private final Map<SavedDataType<SavedData>, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(final Path folder) { this.folder = folder; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(final SavedDataType<T> type) {
        return (T) cache.computeIfAbsent((SavedDataType<SavedData>) type, key -> {
            try {
                return Files.exists(file(type))
                        ? type.codec().decode(JsonParser.parseString(Files.readString(file(type))))
                        : type.constructor().get();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    public void saveAndJoin() throws IOException {
        Files.createDirectories(folder);
        for (Map.Entry<SavedDataType<SavedData>, SavedData> entry : cache.entrySet()) {
            if (entry.getValue().isDirty()) {
                Files.writeString(file(entry.getKey()), entry.getKey().codec().encode(entry.getValue()).toString());
                entry.getValue().setDirty(false);
            }
        }
    }

    /**
     * Saves JSON text; Minecraft writes compressed NBT files.
     */
    private Path file(final SavedDataType<?> type) { return folder.resolve(type.id().path() + ".json"); }
}
