// Stand-in for Minecraft's FlatLevelGeneratorSettings.
package net.minecraft.world.level.levelgen.flat;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

public record FlatLevelGeneratorSettings(Optional<?> structureOverrides, Holder<Biome> biome, List<?> layers) {}
