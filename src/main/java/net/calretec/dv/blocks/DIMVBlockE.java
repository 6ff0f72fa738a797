/*
 * Holds the deferred register for block entity types and binds the vault wall block entity type to
 * the vault wall block. Entities for that block are created through VaultWallBlockEntity::new.
 */
package net.calretec.dv.blocks;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.calretec.dv.DimensionalVaults;

public class DIMVBlockE {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, DimensionalVaults.MODID);

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<VaultWallBlockEntity>> VAULT_WALL =
            BLOCK_ENTITIES.register("vault_wall",
                    () -> BlockEntityType.Builder.of(VaultWallBlockEntity::new, DIMVBlocks.VAULT_WALL.get()).build(null)
            );

    /**
     * Must be called with the mod event bus during construction, before registry events fire, or
     * VAULT_WALL never resolves.
     */
    public static void register(IEventBus modBus) {
        BLOCK_ENTITIES.register(modBus);
    }

    private DIMVBlockE() {}
}
