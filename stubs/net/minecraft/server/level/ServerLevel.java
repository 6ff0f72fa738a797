// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.*;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.storage.*;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final ServerLevelData levelData;
    private final long seed;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final DimensionDataStorage dataStorage;
    private final Set<Long> forcedChunks = new HashSet<>();

    public ServerLevel(MinecraftServer server, Executor dispatcher, LevelStorageSource.LevelStorageAccess levelStorageAccess,
            ServerLevelData levelData, ResourceKey<Level> dimension, LevelStem levelStem, Object progressListener,
            boolean isDebug, long seed, List<?> customSpawners, boolean tickTime, Object randomSequences) {
        // Stem, debug flag, spawners, time ticking and random sequences are ignored; the game uses
        // them.
        super(dimension, false);
        this.server = server;
        this.levelData = levelData;
        this.seed = seed;
        this.dataStorage = new DimensionDataStorage(levelStorageAccess, dimension, server.registryAccess());
    }

    public MinecraftServer getServer() { return server; }
    public List<ServerPlayer> players() { return players; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public long getSeed() { return seed; }
    public BlockPos getSharedSpawnPos() { return levelData.getSpawnPos(); }

    /**
     * Only tracks positions; the game also loads or releases the chunk.
     */
    public boolean setChunkForced(int x, int z, boolean add) {
        return add ? forcedChunks.add(ChunkPos.asLong(x, z)) : forcedChunks.remove(ChunkPos.asLong(x, z));
    }

    public Set<Long> getForcedChunks() { return forcedChunks; }
}
