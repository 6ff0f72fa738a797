// Stand-in for Minecraft's LevelStorageSource: a save kept in memory.
package net.minecraft.world.level.storage;

import java.util.*;

import net.minecraft.nbt.CompoundTag;

public class LevelStorageSource {
    public static class LevelStorageAccess {
        /** Saved tags by their path in the save. */
        final Map<String, CompoundTag> files = new HashMap<>();
    }
}
