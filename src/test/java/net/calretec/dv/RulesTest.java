/*
 * Tests the rules and edge cases beneath the jobs. They cover the saved vault data round trip, the
 * wall rebuild when a vault shrinks, dimension creation from the controller only, walls and clicks
 * outside a vault dimension, and which keys the dimension manager refuses to remove. VAULT and the
 * helpers come from JobsTest.
 */
package net.calretec.dv;

import static net.calretec.dv.JobsTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import com.simibubi.create.content.logistics.vault.*;

import net.calretec.dv.blocks.*;
import net.calretec.dv.dimension.generation.DimensionManager;
import net.calretec.dv.dimension.vault.VaultDimensionLifecycle.Data;
import net.calretec.dv.dimension.vault.VaultDimensionLifecycle;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** The rules and error paths the jobs rest on. */
class RulesTest {
    @Test
    void dataSavesEveryFieldAndLeavesUnsetOnesUnset() {
        Data data = Data.create();
        data.setSource(Level.OVERWORLD, VAULT, 2, 3);
        data.setReturnPoint(Level.OVERWORLD, new Vec3(1.5, 64, -2.5), 30f, -10f);
        data.updateMaxGenerated(4, 1);
        // Save followed by load must give back every field set above, in the order of the list
        // below.
        Data back = Data.load(data.save(new CompoundTag(), null), null);
        assertEquals(List.of(Level.OVERWORLD, VAULT, 2, 3, 4, 1, Level.OVERWORLD, "(1.5, 64.0, -2.5)", 30f, -10f),
                List.of(back.getSourceLevel(), back.getSourcePos(), back.getRadius(), back.getLength(), back.getMaxRadiusEverGenerated(),
                        back.getMaxLengthEverGenerated(), back.getReturnLevel(), back.getReturnPos().toString(), back.getReturnYaw(), back.getReturnPitch()));
        // Source and return fields that were never set come back as null, not as some default
        // level or position.
        Data empty = Data.load(Data.create().save(new CompoundTag(), null), null);
        assertEquals(Arrays.asList(null, null, null, null),
                Arrays.asList(empty.getSourceLevel(), empty.getSourcePos(), empty.getReturnLevel(), empty.getReturnPos()));
    }

    @Test
    void shrinkLeavesNoOldWallAndMovesForcedChunks() {
        MinecraftServer server = server();
        ServerLevel vault = visit(server, 2, 4).serverLevel();
        // Re-forming the vault as 1 × 1 × 2 at the same spot shrinks the 24 × 24 × 48 inside to 12
        // × 12 × 24.
        visit(server, 1, 2);
        // Every position of the old space is checked. A wall must stand exactly on the new shell
        // (x or y equal to 0 or 11, or z equal to 0 or 23, within x, y < 12 and z < 24) and
        // nowhere else.
        for (int x = 0; x < 24; x++)
            for (int y = 0; y < 24; y++)
                for (int z = 0; z < 48; z++)
                    assertEquals(x < 12 && y < 12 && z < 24 && (x % 11 == 0 || y % 11 == 0 || z % 23 == 0), wall(vault, x, y, z));
        // Forced chunks shrink to the two chunks the 12 × 24 floor covers: x from 0 to 11 lies in
        // chunk 0, and z from 0 to 23 lies in chunks 0 and 1.
        assertEquals(Set.of(ChunkPos.asLong(0, 0), ChunkPos.asLong(0, 1)), vault.getForcedChunks());
    }

    @Test
    void onlyAControllerMakesADimension() {
        MinecraftServer server = server();
        ItemVaultBlock.formVault(server.overworld(), VAULT, 1, 2, Direction.Axis.Z);
        // A vault block that is not the controller must be refused with IllegalArgumentException.
        ItemVaultBlockEntity part = (ItemVaultBlockEntity) server.overworld().getBlockEntity(VAULT.offset(0, 0, 1));
        assertThrows(IllegalArgumentException.class, () -> VaultDimensionLifecycle.getOrCreateVaultDimension(
                server, part, Level.OVERWORLD, VaultDimensionLifecycle.voidStem(server)));
    }

    @Test
    void wallOutsideAVaultDimension() {
        MinecraftServer server = server();
        ItemVaultBlock.formVault(server.overworld(), VAULT, 1, 1, Direction.Axis.Z);
        BlockPos wall = new BlockPos(0, 64, 0);
        server.overworld().setBlock(wall, DIMVBlocks.VAULT_WALL.get().defaultBlockState().setValue(VaultWallMode.MODE, VaultWallMode.INPUT), 3);
        // Even with INPUT mode set, a wall in the overworld yields no handler.
        assertNull(server.overworld().getCapability(Capabilities.ItemHandler.BLOCK, wall, null));

        ServerPlayer player = new ServerPlayer(server.overworld());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_NUGGET, 1));
        // Right-clicking the vault does nothing while holding an item or while sneaking.
        // Shift-right-clicking a wall outside a vault dimension is handled, but the player stays
        // in the overworld where they stood.
        assertEquals(InteractionResult.PASS, Launcher.rightClick(player, VAULT));
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.PASS, Launcher.rightClick(player, VAULT));
        assertEquals(InteractionResult.SUCCESS, Launcher.rightClick(player, wall));
        assertEquals("minecraft:overworld (0.0, 0.0, 0.0)", player.level().dimension().location() + " " + player.position());
    }

    @Test
    void overworldUnknownKeysAndUnenteredVaultsAreNotRemoved() {
        MinecraftServer server = server();
        // Neither the overworld nor a key with no level is queued, and a vault that was never
        // entered has no level to remove. So after the tick only the overworld remains.
        DimensionManager.INSTANCE.markDimensionForUnregistration(server, Level.OVERWORLD);
        DimensionManager.INSTANCE.markDimensionForUnregistration(server, VaultDimensionLifecycle.buildLevelKey(UUID.randomUUID()));
        ItemVaultBlock.formVault(server.overworld(), VAULT, 1, 1, Direction.Axis.Z);
        assertTrue(new ServerPlayer(server.overworld()).gameMode.destroyBlock(VAULT));
        server.tickServer();
        assertEquals(Set.of(Level.OVERWORLD), server.forgeGetWorldMap().keySet());
    }
}
