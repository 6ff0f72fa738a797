// Stand-in for Minecraft's ServerLevelData.
package net.minecraft.world.level.storage;

import net.minecraft.core.BlockPos;

public class ServerLevelData {
    /**
     * Fixed spawn here.
     */
    public BlockPos getSpawnPos() { return new BlockPos(0, 64, 0); }
}
