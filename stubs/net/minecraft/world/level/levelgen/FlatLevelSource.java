// Stand-in for Minecraft's FlatLevelSource.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.levelgen.flat.FlatLevelGeneratorSettings;

/**
 * Generates nothing here; Minecraft's FlatLevelSource is a chunk generator.
 */
public record FlatLevelSource(FlatLevelGeneratorSettings settings) {}
