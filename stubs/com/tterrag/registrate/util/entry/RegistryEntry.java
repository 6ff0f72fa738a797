// Stand-in for Registrate's RegistryEntry: a registered value and its id.
package com.tterrag.registrate.util.entry;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public record RegistryEntry<T>(ResourceLocation getId, T get) implements Supplier<T> {
}
