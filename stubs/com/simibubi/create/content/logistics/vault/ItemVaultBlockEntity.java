// Stand-in for Create's ItemVaultBlockEntity.
package com.simibubi.create.content.logistics.vault;

import com.simibubi.create.AllBlockEntityTypes;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.items.ItemStackHandler;

public class ItemVaultBlockEntity extends BlockEntity {
    /**
     * This is fixed at 20 here, while Create reads the slots per block from its server config.
     */
    private static final int SLOTS_PER_BLOCK = 20;

    private BlockPos controller;
    private int radius = 1;
    private int length = 1;
    private Direction.Axis axis = Direction.Axis.X;
    ItemStackHandler inventory = new ItemStackHandler(SLOTS_PER_BLOCK);

    public ItemVaultBlockEntity(BlockPos pos, BlockState state) { super(AllBlockEntityTypes.ITEM_VAULT, pos, state); }

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, AllBlockEntityTypes.ITEM_VAULT, (be, side) -> {
            ItemVaultBlockEntity controllerBE = be.getControllerBE();
            return controllerBE == null ? null : controllerBE.inventory;
        });
    }

    void join(BlockPos controller, int radius, int length, Direction.Axis axis) {
        this.controller = controller;
        this.radius = radius;
        this.length = length;
        this.axis = axis;
    }

    void resizeInventory(ItemStackHandler old) {
        inventory = new ItemStackHandler(radius * radius * length * SLOTS_PER_BLOCK);
        for (int slot = 0; old != null && slot < Math.min(old.getSlots(), inventory.getSlots()); slot++)
            inventory.setStackInSlot(slot, old.getStackInSlot(slot));
    }

    public boolean isController() { return controller == null || controller.equals(worldPosition); }

    public ItemVaultBlockEntity getControllerBE() {
        if (isController()) return this;
        return level.getBlockEntity(controller) instanceof ItemVaultBlockEntity be ? be : null;
    }

    public int getWidth() { return radius; }
    public int getHeight() { return length; }
    public Direction.Axis getMainConnectionAxis() { return axis; }
}
