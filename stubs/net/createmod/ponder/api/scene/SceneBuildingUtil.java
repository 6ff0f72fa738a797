// Stand-in for Ponder's SceneBuildingUtil.
package net.createmod.ponder.api.scene;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class SceneBuildingUtil {
    /**
     * Grid, select and vector all return this object; in Ponder each returns its own helper type.
     */
    public SceneBuildingUtil grid() { return this; }
    public SceneBuildingUtil select() { return this; }
    public SceneBuildingUtil vector() { return this; }
    public BlockPos at(int x, int y, int z) { return new BlockPos(x, y, z); }
    public Selection position(BlockPos pos) { return new Selection(pos, pos); }
    public Selection fromTo(BlockPos from, BlockPos to) { return new Selection(from, to); }
    public Selection fromTo(int x1, int y1, int z1, int x2, int y2, int z2) { return new Selection(at(x1, y1, z1), at(x2, y2, z2)); }
    public Vec3 centerOf(BlockPos pos) { return new Vec3(pos.getX() + .5, pos.getY() + .5, pos.getZ() + .5); }
    public Vec3 topOf(BlockPos pos) { return new Vec3(pos.getX() + .5, pos.getY() + 1, pos.getZ() + .5); }
}
