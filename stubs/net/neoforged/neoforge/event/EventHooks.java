// Stand-in for NeoForge's EventHooks: a mob spawn's position check.
package net.neoforged.neoforge.event;

import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.MobSpawnEvent;

public final class EventHooks {
    /** The stand-in game has no vanilla spawn rules, so only a FAIL result stops the spawn. */
    public static boolean checkSpawnPosition(Level level) {
        return NeoForge.EVENT_BUS.post(new MobSpawnEvent.PositionCheck(level)).getResult() != MobSpawnEvent.PositionCheck.Result.FAIL;
    }
}
