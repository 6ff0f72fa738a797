// Stand-in for Minecraft's IntArrayTag.
package net.minecraft.nbt;

public record IntArrayTag(int[] values) implements Tag {
    public int getId() { return TAG_INT_ARRAY; }
}
