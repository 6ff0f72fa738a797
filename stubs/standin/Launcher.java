// Stand-in for NeoForge's loader and the game: loads dimv, then lets one player visit a vault.
package standin;

import java.nio.file.Path;

import com.simibubi.create.content.logistics.vault.*;

import net.calretec.dv.*;
import net.calretec.dv.blocks.DIMVBlocks;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Launcher {
    public static final IEventBus MOD_BUS = BusBuilder.builder().markerType(IModBusEvent.class).build();
    public static final ModContainer CONTAINER = new ModContainer(DimensionalVaults.MODID);
    private static boolean loaded, clientLoaded;

    /** NeoForge's part on either side, once: the mod's constructor, the registry events, capabilities. */
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        new DimensionalVaults(MOD_BUS, CONTAINER);
        // Create's own listener; in the game it sits on Create's mod bus.
        MOD_BUS.addListener(RegisterCapabilitiesEvent.class, ItemVaultBlockEntity::registerCapabilities);
        // Only the block and block entity type registries get a RegisterEvent here, whereas
        // NeoForge fires one for every registry, so holders from a DeferredRegister for any other
        // registry stay unbound.
        MOD_BUS.post(new RegisterEvent(BuiltInRegistries.BLOCK));
        MOD_BUS.post(new RegisterEvent(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        MOD_BUS.post(new RegisterCapabilitiesEvent());
    }

    /** The client's part, once: its entry class, its subscriber, setup, Ponder. */
    public static synchronized void loadClient() {
        load();
        if (clientLoaded) return;
        clientLoaded = true;
        new DimensionalVaultsClient(CONTAINER);
        (DimensionalVaultsClient.class.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS)
                .register(DimensionalVaultsClient.class);
        MOD_BUS.post(new FMLClientSetupEvent()).runEnqueuedWork();
        PonderIndex.registerAll();
    }

    /** A right-click as a client sends it: main hand, then off hand if it passed. */
    public static InteractionResult rightClick(ServerPlayer player, BlockPos pos) {
        InteractionResult result = InteractionResult.PASS;
        for (InteractionHand hand : InteractionHand.values())
            if ((result = player.gameMode.useItemOn(player, player.level(), player.getItemInHand(hand), hand,
                    new BlockHitResult(null, Direction.UP, pos, false))) != InteractionResult.PASS) break;
        return result;
    }

    /** Arguments: [width length], or data [output folder]. */
    public static void main(String[] args) {
        if (args.length > 0 && args[0].equals("data")) {
            load();
            Path output = Path.of(args.length > 1 ? args[1] : "src/main/resources");
            MOD_BUS.post(new GatherDataEvent(output));
            System.out.println("Wrote " + output.resolve("assets/dimv/lang/en_us.json"));
            return;
        }
        int width = args.length > 0 ? Integer.parseInt(args[0]) : 2;
        int length = args.length > 1 ? Integer.parseInt(args[1]) : 3;
        loadClient();
        MinecraftServer server = new MinecraftServer(new LevelStorageSource.LevelStorageAccess());
        BlockPos controller = new BlockPos(10, 64, 10);
        ItemVaultBlock.formVault(server.overworld(), controller, width, length, Direction.Axis.Z);
        ServerPlayer player = new ServerPlayer(server.overworld());
        player.moveTo(8.5, 64, 7.5, 45f, 10f);
        System.out.println("A " + width + "x" + width + "x" + length + " vault stands at " + controller + "; the player is in " + where(player));
        System.out.println("Right-click on the vault: " + rightClick(player, controller) + ", landed in " + where(player));
        int[] box = new int[3];
        for (int axis = 0; axis < 3; axis++)
            while (player.level().getBlockState(new BlockPos(axis == 0 ? box[0] : 0, axis == 1 ? box[1] : 0, axis == 2 ? box[2] : 0))
                    .is(DIMVBlocks.VAULT_WALL.get())) box[axis]++;
        System.out.println("Vault walls from (0, 0, 0): " + box[0] + " wide, " + box[1] + " high, " + box[2] + " long");
        player.setShiftKeyDown(true);
        System.out.println("Sneaking right-click on the floor: " + rightClick(player, new BlockPos(width * 6, 0, length * 6))
                + ", returned to " + where(player));
        server.stopServer();
    }

    private static String where(ServerPlayer player) {
        return player.level().dimension().location() + " at " + player.position() + ", yaw " + player.getYRot() + ", pitch " + player.getXRot();
    }
}
