/*
 * Declares the deferred block register and the single vault wall block, which is registered once
 * register attaches it to the mod bus.
 */
package net.calretec.dv.blocks;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.calretec.dv.DimensionalVaults;

public class DIMVBlocks {

    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks(DimensionalVaults.MODID);

    public static final DeferredBlock<VaultWallBlock> VAULT_WALL =
            BLOCKS.register("vault_wall",
                    () -> new VaultWallBlock(
                            BlockBehaviour.Properties.of()
                                    .mapColor(MapColor.METAL)
                                    .strength(-1.0f, 36_000_000f)
                    )
            );

    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
    }

    private DIMVBlocks() {}
}
