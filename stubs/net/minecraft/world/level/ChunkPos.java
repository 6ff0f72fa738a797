// Stand-in for Minecraft's ChunkPos.
package net.minecraft.world.level;

public final class ChunkPos {
    public static long asLong(int x, int z) { return (x & 0xFFFFFFFFL) | (z & 0xFFFFFFFFL) << 32; }
}
