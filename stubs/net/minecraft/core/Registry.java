// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

/**
 * Holds values by id only, with no freezing, tags or numeric ids as the game's registries have.
 */
public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
    public ResourceKey<? extends Registry<T>> key() { return key; }

    public <V extends T> V register(ResourceLocation id, V value) {
        if (values.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
        return value;
    }

    public T get(ResourceLocation id) { return values.get(id); }

    public Holder<T> getHolderOrThrow(ResourceKey<T> key) {
        T value = values.get(key.location());
        if (value == null) throw new IllegalStateException("Missing key in " + this.key + ": " + key);
        return Holder.direct(value);
    }
}
