// Stand-in for NeoForge's CommonHooks: an entity places a block.
package net.neoforged.neoforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.level.BlockEvent;

public final class CommonHooks {
    /** Returns true when the placement was cancelled and undone. */
    public static boolean onBlockPlace(Entity entity, Level level, BlockPos pos, BlockState placed) {
        BlockState before = level.getBlockState(pos);
        level.setBlock(pos, placed, Block.UPDATE_ALL);
        boolean canceled = NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, placed, entity)).isCanceled();
        if (canceled) level.setBlock(pos, before, Block.UPDATE_ALL);
        return canceled;
    }
}
