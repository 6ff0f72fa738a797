// Stand-in for Ponder's SceneBuilder and its element builders: records what a storyboard tells it.
package net.createmod.ponder.api.scene;

import java.util.*;

import net.createmod.catnip.math.Pointing;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public class SceneBuilder {
    public final String namespace, schematicPath;
    public String sceneId, title;
    public final List<String> texts = new ArrayList<>(), instructions = new ArrayList<>();
    public int keyFrames, ticks;
    public boolean finished;

    public SceneBuilder(String namespace, String schematicPath) {
        this.namespace = namespace;
        this.schematicPath = schematicPath;
    }

    /**
     * Stores each call as the text of its argument list instead of building a scene instruction as
     * Ponder does.
     */
    public SceneBuilder record(Object... instruction) {
        instructions.add(List.of(instruction).toString());
        return this;
    }

    public void title(String sceneId, String title) { this.sceneId = sceneId; this.title = title; }
    public void configureBasePlate(int xOffset, int zOffset, int size) { record("basePlate", xOffset, zOffset, size); }
    public void showBasePlate() { record("showBasePlate"); }
    public void scaleSceneView(float factor) { record("scale", factor); }
    /**
     * Only adds to a tick total; Ponder queues a delay.
     */
    public void idle(int ticks) { this.ticks += ticks; }
    public void markAsFinished() { finished = true; }
    public SceneBuilder overlay() { return this; }
    public SceneBuilder world() { return this; }
    public void showSection(Selection selection, Direction fadeInDirection) { record("showSection", selection, fadeInDirection); }
    public SceneBuilder showText(int duration) { return record("text", duration); }
    public SceneBuilder showOutlineWithText(Selection selection, int duration) { return record("outline", selection, duration); }
    public SceneBuilder showControls(Vec3 target, Pointing direction, int duration) { return record("controls", target, direction, duration); }
    public SceneBuilder text(String text) { texts.add(text); return this; }
    public SceneBuilder attachKeyFrame() { keyFrames++; return this; }
    public SceneBuilder pointAt(Vec3 target) { return record("pointAt", target); }
    public SceneBuilder placeNearTarget() { return this; }
    public SceneBuilder rightClick() { return record("rightClick"); }
}
