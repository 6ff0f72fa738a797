/*
 * Exposes an item vault's inventory through a vault wall, one way only. The capability provider
 * reads the wall's mode from its block state. It then looks up the source level and position in
 * the vault dimension's saved data for the wall's level. It wraps that position's item handler in
 * WallHandler, which passes reads through and lets only inserts (input) or only extracts (output)
 * reach the vault. After a mode change, onModeChanged must run so that cached handlers are dropped
 * and fetched again.
 */
package net.calretec.dv.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.items.IItemHandler;
import net.calretec.dv.dimension.vault.VaultDimensionLifecycle;

import org.jetbrains.annotations.Nullable;

public class VaultWallBlockEntity extends BlockEntity {

    public VaultWallBlockEntity(BlockPos pos, BlockState state) {
        super(DIMVBlockE.VAULT_WALL.get(), pos, state);
    }

    /** Funnels and hoppers keep the handler they found, so they are told to ask again. */
    public void onModeChanged() {
        if (level != null) level.invalidateCapabilities(worldPosition);
    }

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, DIMVBlockE.VAULT_WALL.get(),
                (wall, side) -> wall.createWallHandler());
    }

    /**
     * The source vault's inventory, one way only: input walls take items into it, output walls
     * give items out of it. NONE mode, or a level that names no source vault, has no handler.
     */
    @Nullable
    private IItemHandler createWallHandler() {
        VaultWallMode mode = getBlockState().getValue(VaultWallMode.MODE);
        // Only a server level can reach the saved data and the server's other levels, so a wall on
        // a client level gets no handler.
        if (mode.isDefault() || !(level instanceof ServerLevel wallLevel)) return null;

        VaultDimensionLifecycle.Data data = VaultDimensionLifecycle.Data.get(wallLevel);
        if (data.getSourceLevel() == null) return null;
        // The saved key may name no level on this server. Then getLevel gives null and the wall
        // offers no handler.
        ServerLevel sourceLevel = wallLevel.getServer().getLevel(data.getSourceLevel());
        if (sourceLevel == null) return null;

        IItemHandler vault = sourceLevel.getCapability(Capabilities.ItemHandler.BLOCK, data.getSourcePos(), null);
        return vault == null ? null : new WallHandler(vault, mode.isInput());
    }

    private record WallHandler(IItemHandler vault, boolean input) implements IItemHandler {
        @Override
        public int getSlots() {
            return vault.getSlots();
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            return vault.getStackInSlot(slot);
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            // An output wall refuses an insert by handing the whole stack back as the remainder.
            // extractItem on an input wall refuses the same way with EMPTY.
            return input ? vault.insertItem(slot, stack, simulate) : stack;
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            return input ? ItemStack.EMPTY : vault.extractItem(slot, amount, simulate);
        }

        @Override
        public int getSlotLimit(int slot) {
            return vault.getSlotLimit(slot);
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // An output wall reports no item as valid, which matches its refusal in insertItem.
            return input && vault.isItemValid(slot, stack);
        }
    }
}
