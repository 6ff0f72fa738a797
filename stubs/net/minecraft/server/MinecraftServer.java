// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Executor;
import java.util.stream.Stream;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    /**
     * Runs each task at once on the calling thread; the game's server queues tasks for its main
     * thread.
     */
    public final Executor executor = Runnable::run;
    public final LevelStorageSource.LevelStorageAccess storageSource;
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final WorldData worldData = new WorldData();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private List<ServerLevel> levelList;

    public MinecraftServer(LevelStorageSource.LevelStorageAccess storageSource) {
        this.storageSource = storageSource;
        registryAccess.add(new Registry<>(Registries.BIOME)).register(Biomes.PLAINS.location(), new Biome());
        loadDimensionTypes(registryAccess.add(new Registry<>(Registries.DIMENSION_TYPE)));
        // Only the overworld is created, with plains as the only biome, where the game makes a
        // level per dimension.
        levels.put(Level.OVERWORLD, new ServerLevel(this, executor, storageSource, worldData.overworldData(), Level.OVERWORLD,
                null, null, false, 0L, List.of(), true, null));
    }

    /** Registers data/NAMESPACE/dimension_type/NAME.json of each folder on the class path. */
    private static void loadDimensionTypes(Registry<DimensionType> types) {
        try {
            for (URL url : Collections.list(MinecraftServer.class.getClassLoader().getResources("data"))) {
                if (!"file".equals(url.getProtocol())) continue;
                Path root = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(root)) {
                    files.map(root::relativize).filter(p -> p.getNameCount() == 3 && p.getName(1).toString().equals("dimension_type"))
                            .forEach(p -> types.register(ResourceLocation.fromNamespaceAndPath(p.getName(0).toString(),
                                    p.getFileName().toString().replace(".json", "")), new DimensionType()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the data packs", e);
        }
    }

    public RegistryAccess registryAccess() { return registryAccess; }
    public WorldData getWorldData() { return worldData; }
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public Map<ResourceKey<Level>, ServerLevel> forgeGetWorldMap() { return levels; }

    /** The levels as of the last markWorldsDirty, as the game keeps them. */
    public Iterable<ServerLevel> getAllLevels() {
        if (levelList == null) levelList = List.copyOf(levels.values());
        return levelList;
    }

    public void markWorldsDirty() { levelList = null; }

    /**
     * Only posts the two tick events; unlike the game, no level is ticked.
     */
    public void tickServer() {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public void stopServer() { for (ServerLevel level : getAllLevels()) level.getDataStorage().save(); }
}
