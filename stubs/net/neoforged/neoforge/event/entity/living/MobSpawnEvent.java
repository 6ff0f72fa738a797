// Stand-in for NeoForge's MobSpawnEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

public abstract class MobSpawnEvent extends Event {
    private final Level level;

    protected MobSpawnEvent(Level level) { this.level = level; }
    public Level getLevel() { return level; }

    public static class PositionCheck extends MobSpawnEvent {
        private Result result = Result.DEFAULT;

        public PositionCheck(Level level) { super(level); }
        public Result getResult() { return result; }
        public void setResult(Result result) { this.result = result; }
        public enum Result { SUCCEED, DEFAULT, FAIL }
    }
}
