// Stand-in for Create's AllBlockEntityTypes.
package com.simibubi.create;

import com.simibubi.create.content.logistics.vault.ItemVaultBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;

public final class AllBlockEntityTypes {
    /**
     * A plain, directly built type, unlike Create's registry entry.
     */
    public static final BlockEntityType<ItemVaultBlockEntity> ITEM_VAULT =
            BlockEntityType.Builder.of(ItemVaultBlockEntity::new, AllBlocks.ITEM_VAULT.get()).build(null);
}
