// Stand-in for Minecraft's DerivedLevelData.
package net.minecraft.world.level.storage;

import net.minecraft.core.BlockPos;

public class DerivedLevelData extends ServerLevelData {
    private final ServerLevelData wrapped;

    /**
     * worldData is ignored; Minecraft's keeps it.
     */
    public DerivedLevelData(WorldData worldData, ServerLevelData wrapped) { this.wrapped = wrapped; }
    public BlockPos getSpawnPos() { return wrapped.getSpawnPos(); }
}
