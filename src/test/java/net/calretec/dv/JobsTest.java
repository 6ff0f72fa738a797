/*
 * End-to-end tests of the mod's jobs. Each test loads the mod through Launcher and drives a fresh
 * MinecraftServer. The helpers form Create item vaults at VAULT in the overworld and have a player
 * right-click them to enter a vault dimension; wall() then probes the wall blocks inside. The
 * tests cover config and screen registration, entering, re-entering after a resize, merging two
 * vaults, leaving by a wall, breaking the vault, restarting, the spawn and placement rules, wall
 * modes and item flow, Ponder scenes and generated language text.
 */
package net.calretec.dv;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.List;

import com.simibubi.create.*;
import com.simibubi.create.content.logistics.vault.ItemVaultBlock;

import net.calretec.dv.blocks.*;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.gui.*;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.items.IItemHandler;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Launcher;

/** One test a job, played through the launcher's loading and the stand-in game. */
class JobsTest {
    static final BlockPos VAULT = new BlockPos(10, 64, 10);

    /**
     * Every server is built after Launcher.loadClient. Passing the same save to two servers is how
     * restart checks what persists.
     */
    static MinecraftServer server(LevelStorageSource.LevelStorageAccess save) {
        Launcher.loadClient();
        return new MinecraftServer(save);
    }

    static MinecraftServer server() {
        return server(new LevelStorageSource.LevelStorageAccess());
    }

    /** A new player in the overworld right-clicks pos empty-handed. */
    static ServerPlayer enter(MinecraftServer server, BlockPos pos) {
        ServerPlayer player = new ServerPlayer(server.overworld());
        // Entering must succeed. By then the returned player is in the vault's level, which
        // callers read back with serverLevel() or level().
        assertEquals(InteractionResult.SUCCESS, Launcher.rightClick(player, pos));
        return player;
    }

    /** A width × width × length vault along Z at VAULT, entered. */
    static ServerPlayer visit(MinecraftServer server, int width, int length) {
        ItemVaultBlock.formVault(server.overworld(), VAULT, width, length, Direction.Axis.Z);
        return enter(server, VAULT);
    }

    static boolean wall(Level level, int x, int y, int z) {
        return level.getBlockState(new BlockPos(x, y, z)).is(DIMVBlocks.VAULT_WALL.get());
    }

    static VaultWallMode wrench(ServerPlayer player, BlockPos wall) {
        Launcher.rightClick(player, wall);
        return player.level().getBlockState(wall).getValue(VaultWallMode.MODE);
    }

    @Test
    void load() {
        Launcher.load();
        // Exactly one config must be registered: the common one, holding Config.SPEC, under the
        // file name dimv-common.toml.
        assertEquals(List.of(new ModConfig(ModConfig.Type.COMMON, Config.SPEC, "dimv-common.toml")), Launcher.CONTAINER.getConfigs());
        assertSame(DIMVBlocks.VAULT_WALL.get(), BuiltInRegistries.BLOCK.get(DIMVBlocks.VAULT_WALL.getId()));
        assertSame(DIMVBlockE.VAULT_WALL.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.get(DIMVBlockE.VAULT_WALL.getId()));
    }

    @Test
    void clientLoad() {
        Launcher.loadClient();
        // The mod's config screen factory must build a ConfigurationScreen over the same configs
        // the container holds.
        Screen screen = Launcher.CONTAINER.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(Launcher.CONTAINER, null);
        assertEquals(Launcher.CONTAINER.getConfigs(), ((ConfigurationScreen) screen).configs);
    }

    @Test
    void enter() {
        MinecraftServer server = server();
        ItemVaultBlock.formVault(server.overworld(), VAULT, 2, 3, Direction.Axis.Z);
        // Clicking a vault block other than the controller still enters the vault.
        ServerLevel vault = enter(server, VAULT.offset(1, 1, 2)).serverLevel();
        assertTrue(vault.dimension().location().toString().startsWith("dimv:vault/"));
        // A 2 × 2 × 3 vault gets an inside of 24 × 24 × 36 blocks, twelve per vault block. The
        // player lands at the middle of x and z (24 / 2 = 12, 36 / 2 = 18), at y 1, just above the
        // floor layer.
        assertEquals("(12.0, 1.0, 18.0)", vault.players().get(0).position().toString());
        // The walls form the shell from 0 to 23 on x and y and from 0 to 35 on z. Examples are the
        // corner (23, 23, 35) and a point on the x = 23 face, while (1, 1, 1) is inside and empty.
        assertTrue(wall(vault, 0, 0, 0) && wall(vault, 23, 23, 35) && wall(vault, 23, 12, 17) && !wall(vault, 1, 1, 1));
        assertFalse(wall(vault, 24, 0, 0) || wall(vault, 0, 24, 0) || wall(vault, 0, 0, 36));
        // Six forced chunks: x from 0 to 23 spans chunks 0 and 1, and z from 0 to 35 spans chunks
        // 0 to 2, so 2 × 3 = 6.
        assertEquals(6, vault.getForcedChunks().size());
    }

    @Test
    void reenterAndResize() {
        MinecraftServer server = server();
        ServerLevel vault = visit(server, 2, 3).serverLevel();
        vault.setBlock(new BlockPos(5, 1, 5), DIMVBlocks.VAULT_WALL.get().defaultBlockState(), 3);
        // Re-entering reuses the same level rather than building a new one, and the block placed
        // inside survives.
        assertSame(vault, enter(server, VAULT.offset(1, 0, 1)).level());
        assertTrue(wall(vault, 5, 1, 5));

        // Lengthening the vault to 2 × 2 × 4 grows the inside to 24 × 24 × 48. The arrival point
        // moves to z 24 and a wall appears at z 47. The rebuild clears the placed block and the
        // old far wall at z 35.
        ItemVaultBlock.formVault(server.overworld(), VAULT, 2, 4, Direction.Axis.Z);
        assertEquals("(12.0, 1.0, 24.0)", enter(server, VAULT.offset(0, 0, 3)).position().toString());
        assertTrue(wall(vault, 23, 23, 47));
        assertFalse(wall(vault, 5, 1, 5) || wall(vault, 12, 12, 35));
    }

    @Test
    void merge() {
        MinecraftServer server = server();
        // A second 1 × 1 × 1 vault, one block further along z, gets its own dimension when
        // entered.
        ItemVaultBlock.formVault(server.overworld(), VAULT.offset(0, 0, 1), 1, 1, Direction.Axis.Z);
        ServerPlayer first = visit(server, 1, 1), second = enter(server, VAULT.offset(0, 0, 1));
        ServerLevel firstLevel = first.serverLevel(), secondLevel = second.serverLevel();
        assertNotSame(firstLevel, secondLevel);

        // Re-forming the first vault as 1 × 1 × 2 takes in the second vault's block. Only one of
        // the two levels may stay, and the test reads which one was kept rather than assuming it.
        ServerLevel kept = visit(server, 1, 2).serverLevel();
        ServerPlayer loser = kept == firstLevel ? second : first;
        ServerLevel lost = kept == firstLevel ? secondLevel : firstLevel;
        // Removal waits for the end of the tick. Afterwards the map holds only the overworld and
        // the kept level. The other vault's player stands at the overworld spawn (0, 64, 0), and
        // the lost level's forced chunks are released.
        server.tickServer();
        assertEquals(List.of(server.overworld(), kept), List.copyOf(server.forgeGetWorldMap().values()));
        assertEquals("minecraft:overworld (0.0, 64.0, 0.0)", loser.level().dimension().location() + " " + loser.position());
        assertTrue(lost.getForcedChunks().isEmpty());
    }

    @Test
    void exit() {
        MinecraftServer server = server();
        ItemVaultBlock.formVault(server.overworld(), VAULT, 1, 1, Direction.Axis.X);
        ServerPlayer player = new ServerPlayer(server.overworld());
        // The player enters from a known position and facing. Shift-right-clicking (0, 5, 6),
        // which lies on the x = 0 face of the 12 × 12 × 12 inside, must bring them back there with
        // yaw and pitch restored.
        player.moveTo(7.5, 65, 2.5, -90f, 45f);
        Launcher.rightClick(player, VAULT);
        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.SUCCESS, Launcher.rightClick(player, new BlockPos(0, 5, 6)));
        assertSame(server.overworld(), player.level());
        assertEquals("(7.5, 65.0, 2.5) -90.0 45.0", player.position() + " " + player.getYRot() + " " + player.getXRot());
    }

    @Test
    void breakEveryBlock() {
        MinecraftServer server = server();
        ItemVaultBlock.formVault(server.overworld(), VAULT, 2, 3, Direction.Axis.X);
        ServerPlayer inside = enter(server, VAULT), breaker = new ServerPlayer(server.overworld());
        ServerLevel vault = inside.serverLevel();
        // The offsets (part / 4, part / 2 % 2, part % 2) for parts 11 down to 1 cover every block
        // of the 3 × 2 × 2 vault along x except the controller. For example, 11 gives (2, 1, 1)
        // and 4 gives (1, 0, 0). The player must stay inside while any block is left.
        for (int part = 11; part > 0; part--) {
            assertTrue(breaker.gameMode.destroyBlock(VAULT.offset(part / 4, part / 2 % 2, part % 2)));
            server.tickServer();
            assertSame(vault, inside.level());
        }
        // Breaking the controller last sends the player out at once. The level itself stays until
        // the tick ends.
        breaker.gameMode.destroyBlock(VAULT);
        assertSame(server.overworld(), inside.level());
        assertSame(vault, server.getLevel(vault.dimension()));
        server.tickServer();
        assertNull(server.getLevel(vault.dimension()));
    }

    @Test
    void restart() {
        LevelStorageSource.LevelStorageAccess save = new LevelStorageSource.LevelStorageAccess();
        MinecraftServer before = server(save);
        Level vault = visit(before, 1, 1).level();
        before.stopServer();
        // The stand-in saves no blocks, so the vault is formed again where it stood.
        assertEquals(vault.dimension(), visit(server(save), 1, 1).level().dimension());
    }

    @Test
    void noSpawns() {
        MinecraftServer server = server();
        // checkSpawnPosition must be false inside a vault level and true in the overworld.
        assertFalse(EventHooks.checkSpawnPosition(visit(server, 1, 1).level()));
        assertTrue(EventHooks.checkSpawnPosition(server.overworld()));
    }

    @Test
    void noVaultInVault() {
        MinecraftServer server = server();
        ServerPlayer player = visit(server, 1, 1);
        BlockState vaultBlock = AllBlocks.ITEM_VAULT.get().defaultBlockState();
        // Inside a vault, placing an item vault is cancelled (onBlockPlace gives true). The block
        // goes back to air and the restriction key shows in the action bar. In the overworld the
        // same placement goes through.
        assertTrue(CommonHooks.onBlockPlace(player, player.level(), new BlockPos(3, 1, 3), vaultBlock));
        assertTrue(player.level().getBlockState(new BlockPos(3, 1, 3)).isAir());
        assertEquals("dimv.configuration.restriction_vaultinvault", player.actionBar.get(0).getString());

        assertFalse(CommonHooks.onBlockPlace(player, server.overworld(), VAULT.offset(5, 0, 0), vaultBlock));
        assertTrue(ItemVaultBlock.isVault(server.overworld().getBlockState(VAULT.offset(5, 0, 0))));
    }

    @Test
    void wrenchCyclesWall() {
        ServerPlayer player = visit(server(), 1, 2);
        BlockPos wall = new BlockPos(0, 4, 4);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(AllItems.WRENCH.get(), 1));
        // Starting from NONE, each wrench click moves the mode from NONE to INPUT, then to OUTPUT,
        // then back to NONE.
        assertEquals(List.of(VaultWallMode.INPUT, VaultWallMode.OUTPUT, VaultWallMode.NONE, VaultWallMode.INPUT),
                List.of(wrench(player, wall), wrench(player, wall), wrench(player, wall), wrench(player, wall)));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_NUGGET, 1));
        // Any other held item leaves the mode as it was.
        assertEquals(VaultWallMode.INPUT, wrench(player, wall));

        // On a client level the wrench still reports SUCCESS, but the mode stays NONE.
        Level client = new Level(Level.OVERWORLD, true) {};
        BlockState state = DIMVBlocks.VAULT_WALL.get().defaultBlockState();
        client.setBlock(wall, state, 3);
        assertEquals(ItemInteractionResult.SUCCESS, state.useItemOn(new ItemStack(AllItems.WRENCH.get(), 1), client,
                new Player(client), InteractionHand.MAIN_HAND, new BlockHitResult(null, Direction.UP, wall, false)));
        assertEquals(VaultWallMode.NONE, client.getBlockState(wall).getValue(VaultWallMode.MODE));
    }

    @Test
    void wallInputAndOutput() {
        MinecraftServer server = server();
        ServerPlayer player = visit(server, 1, 2);
        // The inventory is read through a vault block that is not the controller, which hands out
        // the controller's handler.
        IItemHandler inventory = server.overworld().getCapability(Capabilities.ItemHandler.BLOCK, VAULT.offset(0, 0, 1), null);
        // (11, 3, 3) lies on the x = 11 face of the 12 × 12 × 24 inside. Before any wrench use it
        // is in NONE mode and has no handler.
        BlockPos wall = new BlockPos(11, 3, 3);
        assertNull(player.level().getCapability(Capabilities.ItemHandler.BLOCK, wall, Direction.WEST));

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(AllItems.WRENCH.get(), 1));
        wrench(player, wall);
        IItemHandler input = player.level().getCapability(Capabilities.ItemHandler.BLOCK, wall, Direction.WEST);
        // As an input wall, it takes all ten nuggets into vault slot 0 and gives nothing on
        // extract.
        assertTrue(input.insertItem(0, new ItemStack(Items.IRON_NUGGET, 10), false).isEmpty());
        assertEquals(10, inventory.getStackInSlot(0).getCount());
        assertTrue(input.extractItem(0, 4, false).isEmpty());

        wrench(player, wall);
        IItemHandler output = player.level().getCapability(Capabilities.ItemHandler.BLOCK, wall, Direction.WEST);
        // As an output wall, it gives four nuggets, leaving six. Inserting three into slot 1 hands
        // all three back and leaves that slot empty.
        assertEquals(4, output.extractItem(0, 4, false).getCount());
        assertEquals(6, inventory.getStackInSlot(0).getCount());
        assertEquals(3, output.insertItem(1, new ItemStack(Items.IRON_NUGGET, 3), false).getCount());
        assertTrue(inventory.getStackInSlot(1).isEmpty());
    }

    @Test
    void ponder() {
        Launcher.loadClient();
        List<SceneBuilder> scenes = PonderIndex.compile(AllBlocks.ITEM_VAULT.getId());
        // The item vault's Ponder entry must compile to the two scenes in this order. Each must be
        // finished, have one text per key frame, a positive tick count and at least one
        // instruction.
        assertEquals(List.of("vault_start", "vault_inside"), scenes.stream().map(s -> s.schematicPath).toList());
        assertEquals(List.of("scene_vault_intro", "scene_vault_inside"), scenes.stream().map(s -> s.sceneId).toList());
        for (SceneBuilder scene : scenes)
            assertTrue(scene.finished && scene.keyFrames == scene.texts.size() && scene.ticks > 0 && !scene.instructions.isEmpty());
    }

    @Test
    void dataGeneration(@TempDir Path out) throws Exception {
        // Running the data task must write an English lang file identical to the one kept in the
        // resources.
        Launcher.main(new String[] { "data", out.toString() });
        String lang = Files.readString(out.resolve("assets/dimv/lang/en_us.json"));
        assertEquals(Files.readString(Path.of("src/main/resources/assets/dimv/lang/en_us.json")), lang);
    }
}
