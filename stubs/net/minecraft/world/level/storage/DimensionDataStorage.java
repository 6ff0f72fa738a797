// Stand-in for Minecraft's DimensionDataStorage.
package net.minecraft.world.level.storage;

import java.util.*;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Keeps saved tags in the in-memory save map under dimension/data/name; Minecraft writes .dat
 * files to disk and runs data fixes.
 */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final LevelStorageSource.LevelStorageAccess save;
    private final String folder;
    private final HolderLookup.Provider registries;

    public DimensionDataStorage(LevelStorageSource.LevelStorageAccess save, ResourceKey<Level> dimension, HolderLookup.Provider registries) {
        this.save = save;
        this.folder = dimension.location() + "/data/";
        this.registries = registries;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            CompoundTag tag = save.files.get(folder + n);
            return tag == null ? factory.constructor().get() : factory.deserializer().apply(tag, registries);
        });
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            save.files.put(folder + name, data.save(new CompoundTag(), registries));
            data.setDirty(false);
        });
    }
}
