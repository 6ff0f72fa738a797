/*
 * Creates levels while the server runs and removes them at the end of a server tick.
 * getOrCreateLevel returns the loaded level for a key, or builds a ServerLevel from the supplied
 * LevelStem, puts it in the server's level map and posts the load event.
 * markDimensionForUnregistration only queues a key. The singleton's constructor hooks
 * unregisterPending onto ServerTickEvent.Post. That listener moves each player in a queued level
 * to the overworld spawn, saves the level's data storage, posts the unload event and drops the
 * level from the map.
 */
package net.calretec.dv.dimension.generation;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.storage.DerivedLevelData;
import net.minecraft.world.level.storage.WorldData;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Adds and removes levels while the server runs. META-INF/accesstransformer.cfg opens the server's
 * executor and save.
 */
public final class DimensionManager {

    /**
     * Building this single instance registers the tick listener. Queued keys are handled only
     * through this instance.
     */
    public static final DimensionManager INSTANCE = new DimensionManager();

    /** Removed at the end of the server tick, so no level goes while the tick still uses it. */
    private final Set<ResourceKey<Level>> pendingUnregistration = new LinkedHashSet<>();

    private DimensionManager() {
        NeoForge.EVENT_BUS.addListener(ServerTickEvent.Post.class, this::unregisterPending);
    }

    /**
     * dimensionFactory is called only when no level exists for the key. A repeat call returns the
     * same level and builds no stem.
     */
    public ServerLevel getOrCreateLevel(MinecraftServer server, ResourceKey<Level> key, Supplier<LevelStem> dimensionFactory) {
        ServerLevel existing = server.getLevel(key);
        if (existing != null) return existing;

        ServerLevel overworld = server.overworld();
        WorldData worldData = server.getWorldData();
        // Spawn and time follow the overworld's. No chunk loading progress is reported.
        ServerLevel level = new ServerLevel(server, server.executor, server.storageSource,
                new DerivedLevelData(worldData, worldData.overworldData()), key, dimensionFactory.get(),
                null, false, overworld.getSeed(), List.of(), false, null);

        server.forgeGetWorldMap().put(key, level);
        server.markWorldsDirty();
        NeoForge.EVENT_BUS.post(new LevelEvent.Load(level));
        return level;
    }

    public void markDimensionForUnregistration(MinecraftServer server, ResourceKey<Level> key) {
        // The overworld is never removed, and a key with no level has nothing to remove.
        if (Level.OVERWORLD.equals(key) || server.getLevel(key) == null) return;
        pendingUnregistration.add(key);
    }

    private void unregisterPending(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        // A key whose level is already gone is skipped. The clear after the loop drops every
        // queued key, whether or not its level was removed.
        for (ResourceKey<Level> key : List.copyOf(pendingUnregistration)) {
            ServerLevel level = server.forgeGetWorldMap().get(key);
            if (level == null) continue;

            ServerLevel overworld = server.overworld();
            BlockPos spawn = overworld.getSharedSpawnPos();
            // The players are copied first, because teleporting a player out changes this level's
            // player list during the loop.
            for (ServerPlayer player : List.copyOf(level.players()))
                player.teleportTo(overworld, spawn.getX(), spawn.getY(), spawn.getZ(), 0f, 0f);

            level.getDataStorage().save();
            NeoForge.EVENT_BUS.post(new LevelEvent.Unload(level));
            server.forgeGetWorldMap().remove(key);
            server.markWorldsDirty();
        }
        pendingUnregistration.clear();
    }
}
