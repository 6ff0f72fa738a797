package net.calretec.dv.dimension.vault;

import com.simibubi.create.content.logistics.vault.ItemVaultBlock;
import com.simibubi.create.content.logistics.vault.ItemVaultBlockEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.levelgen.flat.FlatLevelGeneratorSettings;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.calretec.dv.blocks.DIMVBlocks;
import net.calretec.dv.dimension.generation.DimensionManager;

public final class VaultDimensionLifecycle {

    /**
     * Blocks per cell of vault size. A vault of width 3 and height 4 gives a box 36 wide, 36 tall
     * and 48 long.
     */
    private static final int CELL_SIZE = 12;

    private VaultDimensionLifecycle() {
    }

    // Registry — SavedData del livello sorgente che mappa ogni blocco del vault al suo UUID

    public static class Registry extends SavedData {

        /**
         * Kept in the data storage of the level the vault stands in. Both creation and the break
         * handler look it up there, so they share one map.
         */
        private static final String NAME = "vault_instance_registry";

        // Ogni blocco fisico del multiblock ha una voce in questa mappa.
        private final Map<BlockPos, UUID> posToId = new HashMap<>();

        public static Registry get(ServerLevel level) {
            SavedData.Factory<Registry> factory = new SavedData.Factory<>(
                    Registry::new,
                    Registry::load,
                    null
            );
            // computeIfAbsent caches by name, so every call on the same level returns the same
            // instance, and changes are saved once it is marked dirty.
            return level.getDataStorage().computeIfAbsent(factory, NAME);
        }

        public UUID getId(BlockPos pos) {
            return posToId.get(pos);
        }

        public boolean hasAnyWithId(UUID id) {
            return posToId.containsValue(id);
        }

        public void assign(BlockPos pos, UUID id) {
            posToId.put(pos, id);
            setDirty();
        }

        public void remove(BlockPos pos) {
            if (posToId.remove(pos) != null) setDirty();
        }

        public void removeAllWithId(UUID id) {
            // Removing through the values view deletes the whole entries from the map.
            if (posToId.values().removeIf(v -> v.equals(id))) setDirty();
        }

        private static Registry load(CompoundTag tag, HolderLookup.Provider p) {
            Registry data = new Registry();
            ListTag list = tag.getList("Entries", Tag.TAG_COMPOUND);
            for (int i = 0; i < list.size(); i++) {
                CompoundTag entry = list.getCompound(i);
                // Entries whose position cannot be read are dropped without notice.
                BlockPos pos = NbtUtils.readBlockPos(entry, "Pos").orElse(null);
                if (pos == null) continue;
                // An Id that is not a valid UUID string makes fromString throw, and the load
                // fails.
                UUID id = UUID.fromString(entry.getString("Id"));
                data.posToId.put(pos, id);
            }
            return data;
        }

        @Override
        public CompoundTag save(CompoundTag tag, HolderLookup.Provider p) {
            ListTag list = new ListTag();
            for (Map.Entry<BlockPos, UUID> e : posToId.entrySet()) {
                CompoundTag entry = new CompoundTag();
                entry.put("Pos", NbtUtils.writeBlockPos(e.getKey()));
                entry.putString("Id", e.getValue().toString());
                list.add(entry);
            }
            tag.put("Entries", list);
            return tag;
        }
    }

    // Data — vault dimension SavedData: tiene traccia del controllore sorgente
    //         e della posizione di ritorno del giocatore.

    public static class Data extends SavedData {

        private static final String NAME = "vault_dimension_data";

        // Dove si trova il controllore del vault fisico (null se non ancora entrato)
        private ResourceKey<Level> sourceLevel;
        private BlockPos sourcePos;
        /**
         * Size in cells of the box last built. It stays 0 until setSource, and unforceOldBox
         * treats 0 as no box.
         */
        private int radius;
        private int length;
        /**
         * These only ever grow, so a regeneration clears the space of the biggest box ever built,
         * not just the last one.
         */
        private int maxRadiusEverGenerated;
        private int maxLengthEverGenerated;

        // Punto di ritorno del giocatore (set ad ogni ingresso)
        private ResourceKey<Level> returnLevel;
        /**
         * There is one return point per dimension. Each entry overwrites it, so every player
         * leaving goes where the latest entrant stood.
         */
        private Vec3 returnPos;
        private float returnYaw;
        private float returnPitch;

        private Data() {
        }

        public static Data create() {
            return new Data();
        }

        public static Data get(ServerLevel level) {
            SavedData.Factory<Data> factory = new SavedData.Factory<>(
                    Data::create,
                    Data::load,
                    null
            );
            return level.getDataStorage().computeIfAbsent(factory, NAME);
        }

        /**
         * Takes the maximum per axis, so a smaller box never lowers the stored values.
         */
        public void updateMaxGenerated(int radius, int length) {
            this.maxRadiusEverGenerated = Math.max(this.maxRadiusEverGenerated, radius);
            this.maxLengthEverGenerated = Math.max(this.maxLengthEverGenerated, length);
            setDirty();
        }

        public int getMaxRadiusEverGenerated() {
            return maxRadiusEverGenerated;
        }

        public int getMaxLengthEverGenerated() {
            return maxLengthEverGenerated;
        }

        public static Data load(CompoundTag tag, HolderLookup.Provider p) {
            Data data = new Data();

            if (tag.contains("SourceLevel"))
                data.sourceLevel = ResourceKey.create(
                        Registries.DIMENSION,
                        ResourceLocation.parse(tag.getString("SourceLevel"))
                );

            if (tag.contains("SourcePos"))
                data.sourcePos = NbtUtils.readBlockPos(tag, "SourcePos").orElse(null);

            // Missing keys read as 0, the same as a fresh Data.
            data.radius = tag.getInt("Radius");
            data.length = tag.getInt("Length");

            if (tag.contains("ReturnLevel"))
                data.returnLevel = ResourceKey.create(
                        Registries.DIMENSION,
                        ResourceLocation.parse(tag.getString("ReturnLevel"))
                );

            // The three coordinates are always written together, so ReturnX alone decides whether
            // a point exists.
            if (tag.contains("ReturnX"))
                data.returnPos = new Vec3(
                        tag.getDouble("ReturnX"),
                        tag.getDouble("ReturnY"),
                        tag.getDouble("ReturnZ")
                );

            data.returnYaw = tag.getFloat("ReturnYaw");
            data.returnPitch = tag.getFloat("ReturnPitch");

            data.maxRadiusEverGenerated = tag.getInt("MaxRadiusEverGenerated");
            data.maxLengthEverGenerated = tag.getInt("MaxLengthEverGenerated");

            return data;
        }

        @Override
        public CompoundTag save(CompoundTag tag, HolderLookup.Provider p) {
            // Fields that are null are left out, so load can tell unset from set.
            if (sourceLevel != null)
                tag.putString("SourceLevel", sourceLevel.location().toString());

            if (sourcePos != null)
                tag.put("SourcePos", NbtUtils.writeBlockPos(sourcePos));

            tag.putInt("Radius", radius);
            tag.putInt("Length", length);

            if (returnLevel != null)
                tag.putString("ReturnLevel", returnLevel.location().toString());

            if (returnPos != null) {
                tag.putDouble("ReturnX", returnPos.x);
                tag.putDouble("ReturnY", returnPos.y);
                tag.putDouble("ReturnZ", returnPos.z);
            }

            tag.putFloat("ReturnYaw", returnYaw);
            tag.putFloat("ReturnPitch", returnPitch);

            tag.putInt("MaxRadiusEverGenerated", maxRadiusEverGenerated);
            tag.putInt("MaxLengthEverGenerated", maxLengthEverGenerated);
            return tag;
        }

        // Getter / Setter

        /** Chiamato quando la box viene generata. Registra quale controllore la genera. */
        public void setSource(ResourceKey<Level> level, BlockPos pos, int radius, int length) {
            this.sourceLevel = level;
            this.sourcePos = pos;
            this.radius = radius;
            this.length = length;
            setDirty();
        }

        /** Chiamato ad ogni ingresso del giocatore: salva dove si trovava prima. */
        public void setReturnPoint(ResourceKey<Level> level, Vec3 pos, float yaw, float pitch) {
            this.returnLevel = level;
            this.returnPos = pos;
            this.returnYaw = yaw;
            this.returnPitch = pitch;
            setDirty();
        }

        public ResourceKey<Level> getSourceLevel() {
            return sourceLevel;
        }

        public BlockPos getSourcePos() {
            return sourcePos;
        }

        public int getRadius() {
            return radius;
        }

        public int getLength() {
            return length;
        }

        public ResourceKey<Level> getReturnLevel() {
            return returnLevel;
        }

        public Vec3 getReturnPos() {
            return returnPos;
        }

        public float getReturnYaw() {
            return returnYaw;
        }

        public float getReturnPitch() {
            return returnPitch;
        }
    }

    // API pubblica

    /**
     * Crea o recupera la vault dimension corrispondente al multiblock del
     * controllore indicato.
     *
     * <p>Tutti i blocchi che compongono il multiblock condividono lo stesso UUID,
     * cosi qualsiasi blocco del multiblock porta alla stessa dimensione.</p>
     *
     * <p>Se blocchi con UUID diversi finiscono nello stesso multiblock, se ne tiene
     * uno e si cancellano le dimensioni degli altri, teletrasportando i giocatori
     * che le stavano visitando.</p>
     *
     * <p>La box viene rigenerata solo se la vault e nuova o se le dimensioni sono
     * cambiate (il multiblock e stato esteso o ridotto).</p>
     */
    public static ServerLevel getOrCreateVaultDimension(
            MinecraftServer server,
            ItemVaultBlockEntity controllerBE,
            ResourceKey<Level> sourceLevelKey,
            Supplier<LevelStem> dimensionFactory
    ) {
        // Precondition: only the controller knows the full width, height and axis of the
        // multiblock.
        if (!controllerBE.isController())
            throw new IllegalArgumentException("controllerBE deve essere il controller del multiblock");

        // The registry lives in the source level and is keyed by block position.
        Registry registry = Registry.get(server.getLevel(sourceLevelKey));

        List<BlockPos> partPositions = getAllPartPositions(controllerBE);

        // Raccoglie tutti gli UUID gia esistenti su qualsiasi blocco del multiblock.
        Set<UUID> foundIds = new HashSet<>();
        for (BlockPos pos : partPositions) {
            UUID id = registry.getId(pos);
            if (id != null) foundIds.add(id);
        }

        UUID vaultId;
        if (foundIds.isEmpty()) {
            vaultId = UUID.randomUUID();
        } else if (foundIds.size() == 1) {
            vaultId = foundIds.iterator().next();
        } else {
            // Several ids in one multiblock happen when vaults that each had a dimension are
            // joined. The kept id is whichever the HashSet yields first, not the oldest.
            Iterator<UUID> it = foundIds.iterator();
            vaultId = it.next();
            while (it.hasNext()) {
                UUID loserId = it.next();
                // Each other id is deleted, which evacuates its dimension and drops its registry
                // entries before the reassignment below.
                deleteVaultDimensionById(server, loserId, registry);
            }
        }

        // Assegna vaultId a TUTTI i blocchi del multiblock.
        for (BlockPos pos : partPositions) registry.assign(pos, vaultId);

        // The key is derived only from the id, so it can be rebuilt from any block's registry
        // entry.
        ResourceKey<Level> vaultLevelKey = buildLevelKey(vaultId);
        // Checked before getOrCreateLevel, which would register the key and make this always true.
        boolean alreadyExisted = server.forgeGetWorldMap().containsKey(vaultLevelKey);
        ServerLevel vaultLevel = DimensionManager.INSTANCE.getOrCreateLevel(server, vaultLevelKey, dimensionFactory);

        int radius = controllerBE.getWidth();
        int length = controllerBE.getHeight();
        Data data = Data.get(vaultLevel);

        // A fresh Data holds 0 and 0, so a newly created dimension also counts as changed.
        boolean sizeChanged = data.getRadius() != radius || data.getLength() != length;
        if (!alreadyExisted || sizeChanged) {
            // The order matters. generateBox clears using the largest size ever built.
            // unforceOldBox must read the old radius and length before setSource overwrites them.
            // forceLoadBox works on the new size.
            generateBox(vaultLevel, radius, length, data);
            unforceOldBox(vaultLevel, data);
            forceLoadBox(vaultLevel, radius, length);
            data.setSource(sourceLevelKey, controllerBE.getBlockPos(), radius, length);
        }

        return vaultLevel;
    }

    // Cancellazione immediata

    /**
     * Teletrasporta i giocatori fuori dalla dimensione identificata da {@code loserId}
     * e la marca per la rimozione
     * ({@link DimensionManager#markDimensionForUnregistration}).
     *
     * <p>Il metodo evacua SOLO i giocatori che si trovano fisicamente nella
     * dimensione da cancellare.</p>
     *
     * @param server   istanza del server
     * @param loserId  UUID della dimensione da eliminare dopo l'evacuazione giocatori
     * @param registry registry da cui rimuovere le voci con {@code loserId}
     */
    private static void deleteVaultDimensionById(MinecraftServer server, UUID loserId, Registry registry) {
        ResourceKey<Level> loserKey = buildLevelKey(loserId);
        ServerLevel loserLevel = server.getLevel(loserKey);

        // With no loaded level, only the registry entries are removed. The dimension is neither
        // evacuated nor marked.
        if (loserLevel == null) {
            registry.removeAllWithId(loserId);
            return;
        }

        // Teletrasporta i giocatori presenti fisicamente nella dimensione da cancellare.
        for (ServerPlayer player : List.copyOf(loserLevel.players())) {
            // players() is copied above because teleporting moves each player out of that list.
            // Everyone goes to the overworld shared spawn with yaw and pitch 0, not to the stored
            // return point.
            ServerLevel toLevel = server.overworld();
            BlockPos spawn = toLevel.getSharedSpawnPos();
            player.teleportTo(toLevel, spawn.getX(), spawn.getY(), spawn.getZ(), 0f, 0f);
        }

        // The forced chunks are released while this Data still holds its size, before the level is
        // marked for unregistration.
        unforceOldBox(loserLevel, Data.get(loserLevel));

        DimensionManager.INSTANCE.markDimensionForUnregistration(server, loserKey);
        registry.removeAllWithId(loserId);
    }

    // Helper chunk

    /**
     * Rimuove il force-loading dai chunk della vecchia box, usando le dimensioni
     * memorizzate nella {@link Data} prima che venga aggiornata.
     * Va chiamato sempre con la vecchia Data, prima di setSource().
     */
    public static void unforceOldBox(ServerLevel vaultLevel, Data data) {
        // Radius 0 means no box was ever generated in this level, so no chunk was forced.
        if (data.getRadius() <= 0) return;

        int w = data.getRadius() * CELL_SIZE;
        int l = data.getLength() * CELL_SIZE;
        // This is the last chunk index covering a box that starts at 0,0. Width 36 gives 35 >> 4 =
        // 2, so chunks 0 to 2 are released. This must match forceLoadBox.
        int maxChunkX = (w - 1) >> 4;
        int maxChunkZ = (l - 1) >> 4;

        for (int cx = 0; cx <= maxChunkX; cx++)
            for (int cz = 0; cz <= maxChunkZ; cz++)
                vaultLevel.setChunkForced(cx, cz, false);
    }

    public static ResourceKey<Level> buildLevelKey(UUID id) {
        // The same UUID always yields the same key. Dashes become underscores in the path.
        return ResourceKey.create(
                Registries.DIMENSION,
                ResourceLocation.fromNamespaceAndPath("dimv", "vault/" + id.toString().replace("-", "_"))
        );
    }

    // Generazione box

    /**
     * Genera (o rigenera) la box: {@code radius} spicchi di {@link #CELL_SIZE} blocchi
     * per larghezza (X) e altezza (Y), {@code length} spicchi per la profondita (Z).
     */
    private static void generateBox(ServerLevel vaultLevel, int radius, int length, Data data) {
        // Width and height both follow radius, so the cross-section is square.
        int w = radius * CELL_SIZE;
        int h = radius * CELL_SIZE;
        int l = length * CELL_SIZE;

        int prevW = data.getMaxRadiusEverGenerated() * CELL_SIZE;
        // Height always equals width, so the past maximum height is the past maximum width.
        int prevH = prevW;
        int prevL = data.getMaxLengthEverGenerated() * CELL_SIZE;

        // Clears the union of the new box and the largest past one. Shrinking from radius 4 to 2
        // clears 48 blocks per side, not 24, so no old walls remain. Everything inside, including
        // blocks players placed, becomes air.
        int clearW = Math.max(w, prevW);
        int clearH = Math.max(h, prevH);
        int clearL = Math.max(l, prevL);

        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

        for (int x = 0; x < clearW; x++)
            for (int y = 0; y < clearH; y++)
                for (int z = 0; z < clearL; z++) {
                    cursor.set(x, y, z);
                    // Sends the change to clients without neighbour updates.
                    vaultLevel.setBlock(cursor, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                }

        BlockState wall = DIMVBlocks.VAULT_WALL.get().defaultBlockState();

        // Pavimento e soffitto
        for (int x = 0; x < w; x++)
            for (int z = 0; z < l; z++) {
                // The floor is at y 0 and the ceiling at h - 1, both spanning the full width and
                // length.
                vaultLevel.setBlock(new BlockPos(x, 0,     z), wall, Block.UPDATE_CLIENTS);
                vaultLevel.setBlock(new BlockPos(x, h - 1, z), wall, Block.UPDATE_CLIENTS);
            }

        // Facce nord e sud
        for (int x = 0; x < w; x++)
            for (int y = 1; y < h - 1; y++) {
                // y runs from 1 to h - 2 because the floor and ceiling already cover the top and
                // bottom rows.
                vaultLevel.setBlock(new BlockPos(x, y, 0),     wall, Block.UPDATE_CLIENTS);
                vaultLevel.setBlock(new BlockPos(x, y, l - 1), wall, Block.UPDATE_CLIENTS);
            }

        // Facce ovest ed est
        for (int z = 1; z < l - 1; z++)
            for (int y = 1; y < h - 1; y++) {
                // z skips 0 and l - 1, which the north and south faces already set.
                vaultLevel.setBlock(new BlockPos(0,     y, z), wall, Block.UPDATE_CLIENTS);
                vaultLevel.setBlock(new BlockPos(w - 1, y, z), wall, Block.UPDATE_CLIENTS);
            }

        // Recorded after building, so the next regeneration knows how far to clear.
        data.updateMaxGenerated(radius, length);
    }

    /**
     * Fa il force-loading di tutti i chunk che intersecano la box del vault,
     * cosi restano caricati anche senza giocatori.
     */
    private static void forceLoadBox(ServerLevel vaultLevel, int radius, int length) {
        int w = radius * CELL_SIZE;
        int l = length * CELL_SIZE;
        // Uses the same chunk range as unforceOldBox. The two must stay in step, or chunks stay
        // forced after a resize or deletion.
        int maxChunkX = (w - 1) >> 4;
        int maxChunkZ = (l - 1) >> 4;

        for (int cx = 0; cx <= maxChunkX; cx++)
            for (int cz = 0; cz <= maxChunkZ; cz++)
                vaultLevel.setChunkForced(cx, cz, true);
    }

    // Helper multiblock

    /**
     * Restituisce la posizione di TUTTI i blocchi che compongono il multiblock,
     * controllore incluso, a partire dalla posizione del controllore.
     *
     * <p>Iterare la griglia completa (invece del solo perimetro) serve ad
     * assegnare lo stesso UUID anche ai blocchi intermedi.</p>
     */
    private static List<BlockPos> getAllPartPositions(ItemVaultBlockEntity controllerBE) {
        // The controller is the minimum corner, so every offset is non-negative.
        boolean alongZ  = controllerBE.getMainConnectionAxis() == Direction.Axis.Z;
        int radius      = controllerBE.getWidth();
        int length      = controllerBE.getHeight();
        BlockPos origin = controllerBE.getBlockPos();

        List<BlockPos> positions = new ArrayList<>();

        // along runs over length on the main axis, and acrossA and acrossB over radius on the
        // other two. A vault of radius 2 and length 3 gives 12 positions.
        for (int along = 0; along < length; along++) {
            for (int acrossA = 0; acrossA < radius; acrossA++) {
                for (int acrossB = 0; acrossB < radius; acrossB++) {
                    BlockPos pos;
                    if (alongZ) {
                        // asse lungo Z: length su Z, radius su X e Y
                        pos = origin.offset(acrossA, acrossB, along);
                    } else {
                        // asse lungo X: length su X, radius su Y e Z
                        pos = origin.offset(along, acrossA, acrossB);
                    }
                    positions.add(pos);
                }
            }
        }
        return positions;
    }

    // Generator piatto (void) per la vault dimension

    private static final ResourceKey<DimensionType> VAULT_DIMENSION_TYPE =
            ResourceKey.create(Registries.DIMENSION_TYPE,
                    ResourceLocation.fromNamespaceAndPath("dimv", "vault"));

    /**
     * Crea uno {@link LevelStem} con generator piatto senza blocchi,
     * usando il dimension type {@code dimv:vault}.
     */
    public static Supplier<LevelStem> voidStem(MinecraftServer server) {
        // Holders are resolved only when the supplier is called. getHolderOrThrow throws if
        // dimv:vault is not in the dimension type registry.
        return () -> {
            Holder<DimensionType> dimensionType = server.registryAccess()
                    .registryOrThrow(Registries.DIMENSION_TYPE)
                    .getHolderOrThrow(VAULT_DIMENSION_TYPE);
            Holder<Biome> plains = server.registryAccess()
                    .registryOrThrow(Registries.BIOME)
                    .getHolderOrThrow(Biomes.PLAINS);

            // Nessuno strato: il mondo generato resta vuoto.
            FlatLevelGeneratorSettings flatSettings = new FlatLevelGeneratorSettings(
                    Optional.empty(),
                    plains,
                    List.of()
            );
            FlatLevelSource chunkGenerator = new FlatLevelSource(flatSettings);
            return new LevelStem(dimensionType, chunkGenerator);
        };
    }

    // Lifecycle event handler

    /**
     * Gestisce il ciclo di vita della vault dimension in risposta ad eventi di gioco.
     *
     * <p>Concentra in un unico punto la logica di:</p>
     * <ul>
     *   <li>Cancellazione della dimensione quando l'ultimo blocco viene rimosso.</li>
     *   <li>Intercettazione del click destro sui blocchi del vault (entra/esci).</li>
     * </ul>
     */
    public static final class EventHandler {

        private EventHandler() {}

        @SubscribeEvent
        public static void onVaultBroken(BlockEvent.BreakEvent event) {
            // Fires for any vault block, not only the controller.
            if (!ItemVaultBlock.isVault(event.getState())) return;
            if (!(event.getLevel() instanceof ServerLevel level)) return;

            BlockPos brokenPos = event.getPos();
            Registry registry = Registry.get(level);
            UUID vaultId = registry.getId(brokenPos);
            // Removed before the check below, so hasAnyWithId sees only the blocks that remain.
            registry.remove(brokenPos);

            // Blocks of a vault that was never entered have no id.
            if (vaultId == null) return;

            // Altri blocchi di questa istanza sono ancora presenti nel registry?
            // Se si il multiblock resta intatto e la dimensione non va toccata.
            if (registry.hasAnyWithId(vaultId)) return;

            MinecraftServer server = level.getServer();
            ResourceKey<Level> vaultLevelKey = buildLevelKey(vaultId);
            ServerLevel vaultLevel = server.getLevel(vaultLevelKey);
            // If the dimension is not loaded, nothing is evacuated or unforced. The registry
            // entries are already gone.
            if (vaultLevel == null) return;

            // Evacua i giocatori presenti nella vault dimension prima di smantellare la box.
            for (ServerPlayer player : List.copyOf(vaultLevel.players())) {
                ServerLevel toLevel = server.overworld();
                BlockPos spawn = toLevel.getSharedSpawnPos();
                player.teleportTo(toLevel, spawn.getX(), spawn.getY(), spawn.getZ(), 0f, 0f);
            }

            // Chunks are released while Data still holds the size, before the level is marked.
            unforceOldBox(vaultLevel, Data.get(vaultLevel));
            DimensionManager.INSTANCE.markDimensionForUnregistration(server, vaultLevelKey);
        }

        @SubscribeEvent
        public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
            if (!(event.getEntity() instanceof ServerPlayer player)) return;
            // Runs only on the logical server.
            if (event.getLevel().isClientSide) return;
            // Only empty-handed main-hand clicks are taken, so holding an item keeps the normal
            // vault interaction.
            if (event.getHand() != InteractionHand.MAIN_HAND) return;
            if (!event.getItemStack().isEmpty()) return;

            BlockPos pos = event.getPos();
            BlockState state = event.getLevel().getBlockState(pos);
            boolean isVaultWall = state.is(DIMVBlocks.VAULT_WALL.get());
            // True for every vault block, not only the controller. handleEnter resolves the
            // controller itself.
            boolean isVaultBlock = ItemVaultBlock.isVault(state);

            // Sneak plus a wall block exits, and a plain click on a vault block enters. Other
            // combinations pass through unchanged.
            if (isVaultWall && player.isShiftKeyDown()) {
                handleExit(player, event);
            } else if (isVaultBlock && !player.isShiftKeyDown()) {
                handleEnter(player, event, pos);
            }
        }

        private static void handleExit(ServerPlayer player, PlayerInteractEvent.RightClickBlock event) {
            // Cancelled before any check, so the click is always consumed, even when no return
            // point exists.
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);

            if (!(event.getLevel() instanceof ServerLevel vaultLevel)) return;

            // On a level that is not a vault dimension, this yields an empty Data whose null
            // return point ends the exit.
            Data data = Data.get(vaultLevel);
            if (data.getReturnLevel() == null || data.getReturnPos() == null) return;

            ServerLevel returnLevel = vaultLevel.getServer().getLevel(data.getReturnLevel());
            if (returnLevel == null) return;

            Vec3 returnPos = data.getReturnPos();
            player.teleportTo(returnLevel,
                    returnPos.x, returnPos.y, returnPos.z,
                    data.getReturnYaw(), data.getReturnPitch());
        }

        private static void handleEnter(ServerPlayer player, PlayerInteractEvent.RightClickBlock event, BlockPos pos) {
            // Consumed even when the block entity or controller is missing below.
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);

            BlockEntity be = event.getLevel().getBlockEntity(pos);
            if (!(be instanceof ItemVaultBlockEntity vaultBE)) return;

            // Null when the multiblock has no controller.
            ItemVaultBlockEntity controllerBE = vaultBE.getControllerBE();
            if (controllerBE == null) return;

            MinecraftServer server = player.getServer();
            if (server == null) return;

            ResourceKey<Level> sourceLevelKey = event.getLevel().dimension();
            ServerLevel vaultLevel = VaultDimensionLifecycle.getOrCreateVaultDimension(
                    server, controllerBE, sourceLevelKey, voidStem(server));

            Data data = Data.get(vaultLevel);
            // Overwritten on every entry, including by a second player while the first is inside.
            data.setReturnPoint(sourceLevelKey, player.position(), player.getYRot(), player.getXRot());

            int radius = controllerBE.getWidth();
            int length = controllerBE.getHeight();
            // The centre of the floor: width 3 gives 36 / 2 = 18.0.
            double centerX = (radius * CELL_SIZE) / 2.0;
            double centerZ = (length * CELL_SIZE) / 2.0;
            // Y=1 perche Y=0 e il pavimento della box
            player.teleportTo(vaultLevel, centerX, 1.0, centerZ, player.getYRot(), player.getXRot());
        }
    }

}
