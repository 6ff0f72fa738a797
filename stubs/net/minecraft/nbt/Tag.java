// Stand-in for Minecraft's NBT Tag.
package net.minecraft.nbt;

public interface Tag {
    int TAG_INT_ARRAY = 11;
    int TAG_COMPOUND = 10;

    int getId();
}
