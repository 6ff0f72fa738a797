// Stand-in for Minecraft's WorldData.
package net.minecraft.world.level.storage;

public class WorldData {
    private final ServerLevelData overworldData = new ServerLevelData();

    public ServerLevelData overworldData() { return overworldData; }
}
