// Stand-in for Create's AllBlocks.
package com.simibubi.create;

import com.simibubi.create.content.logistics.vault.ItemVaultBlock;
import com.tterrag.registrate.util.entry.RegistryEntry;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Built here directly, not registered through Registrate.
 */
public final class AllBlocks {
    public static final RegistryEntry<ItemVaultBlock> ITEM_VAULT =
            new RegistryEntry<>(AllItems.id("item_vault"), new ItemVaultBlock(BlockBehaviour.Properties.of()));
}
