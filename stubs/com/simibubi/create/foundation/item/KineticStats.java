// Stand-in for Create's KineticStats; the stand-in has no kinetic item.
package com.simibubi.create.foundation.item;

import net.minecraft.world.item.Item;

public final class KineticStats {
    public static TooltipModifier create(Item item) { return null; }
}
