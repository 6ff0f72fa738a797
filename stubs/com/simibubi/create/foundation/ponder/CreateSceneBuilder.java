// Stand-in for Create's CreateSceneBuilder.
package com.simibubi.create.foundation.ponder;

import net.createmod.ponder.api.scene.SceneBuilder;
import net.minecraft.core.*;
import net.minecraft.world.item.ItemStack;

public class CreateSceneBuilder {
    private final SceneBuilder scene;

    public CreateSceneBuilder(SceneBuilder scene) { this.scene = scene; }
    public CreateSceneBuilder world() { return this; }
    /**
     * Only records the call and the stack count; Create shows the item on the belt and returns a
     * link to it.
     */
    public void createItemOnBelt(BlockPos pos, Direction side, ItemStack stack) { scene.record("itemOnBelt", pos, side, stack.getCount()); }
    public void createItemOnBeltLike(BlockPos pos, Direction side, ItemStack stack) { scene.record("itemOnBeltLike", pos, side, stack.getCount()); }
    public void removeItemsFromBelt(BlockPos pos) { scene.record("removeItems", pos); }
    public void flapFunnel(BlockPos pos, boolean outward) { scene.record("flapFunnel", pos, outward); }
}
