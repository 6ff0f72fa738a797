// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);

    public ServerPlayer(ServerLevel level) {
        super(level);
        level.players().add(this);
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    /**
     * Only moves lists and position; nothing reaches a client.
     */
    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        serverLevel().players().remove(this);
        level.players().add(this);
        setLevel(level);
        moveTo(x, y, z, yRot, xRot);
    }
}
