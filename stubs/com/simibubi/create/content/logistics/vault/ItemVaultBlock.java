// Stand-in for Create's ItemVaultBlock, with the plainest way to form a vault.
package com.simibubi.create.content.logistics.vault;

import com.simibubi.create.*;

import net.minecraft.core.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.*;

public class ItemVaultBlock extends Block implements EntityBlock {
    public ItemVaultBlock(BlockBehaviour.Properties properties) { super(properties); }
    public static boolean isVault(BlockState state) { return state.is(AllBlocks.ITEM_VAULT.get()); }
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return AllBlockEntityTypes.ITEM_VAULT.create(pos, state); }

    /**
     * Places (where missing) and joins the vault blocks of a width × width × length vault along the
     * axis, its controller at the lowest corner. The controller's items are kept.
     */
    public static void formVault(Level level, BlockPos controller, int width, int length, Direction.Axis axis) {
        ItemVaultBlockEntity old = level.getBlockEntity(controller) instanceof ItemVaultBlockEntity be ? be.getControllerBE() : null;
        for (int along = 0; along < length; along++)
            for (int a = 0; a < width; a++)
                for (int b = 0; b < width; b++) {
                    BlockPos pos = axis == Direction.Axis.Z ? controller.offset(a, b, along) : controller.offset(along, a, b);
                    if (!isVault(level.getBlockState(pos))) level.setBlock(pos, AllBlocks.ITEM_VAULT.get().defaultBlockState(), Block.UPDATE_ALL);
                    ((ItemVaultBlockEntity) level.getBlockEntity(pos)).join(controller, width, length, axis);
                    level.invalidateCapabilities(pos);
                }
        ItemVaultBlockEntity formed = (ItemVaultBlockEntity) level.getBlockEntity(controller);
        formed.resizeInventory(old == null ? null : old.inventory);
    }
}
