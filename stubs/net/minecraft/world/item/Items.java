// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item();
    public static final Item IRON_NUGGET = new Item();
}
