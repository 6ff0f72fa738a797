// Stand-in for Create's AllItems.
package com.simibubi.create;

import com.simibubi.create.content.equipment.wrench.WrenchItem;
import com.tterrag.registrate.util.entry.RegistryEntry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class AllItems {
    /**
     * This stub's wrench has no use action of its own, unlike Create's.
     */
    public static final RegistryEntry<WrenchItem> WRENCH = new RegistryEntry<>(id("wrench"), new WrenchItem());
    public static final RegistryEntry<Item> ZINC_NUGGET = new RegistryEntry<>(id("zinc_nugget"), new Item());
    public static final RegistryEntry<Item> BRASS_NUGGET = new RegistryEntry<>(id("brass_nugget"), new Item());

    static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath("create", path); }
}
