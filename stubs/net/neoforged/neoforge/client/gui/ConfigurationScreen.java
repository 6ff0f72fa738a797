// Stand-in for NeoForge's ConfigurationScreen.
package net.neoforged.neoforge.client.gui;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;

public class ConfigurationScreen extends Screen {
    public final List<ModConfig> configs;

    /**
     * Ignores the parent and builds no GUI.
     */
    public ConfigurationScreen(ModContainer mod, Screen parent) { this.configs = mod.getConfigs(); }
}
