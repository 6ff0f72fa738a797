package net.calretec.dv.ponder;

import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.Selection;
import net.minecraft.core.Direction;

public class PonderScene {

    /** A base plate of size × size blocks from the origin, shown at once. */
    protected static void setupScene(int size, SceneBuilder scene) {
        scene.configureBasePlate(0, 0, size);
        scene.showBasePlate();
    }

    protected static void reveal(SceneBuilder scene, Selection selection, Direction from) {
        scene.world().showSection(selection, from);
    }

    protected static void zoom(SceneBuilder scene, float scale) {
        scene.scaleSceneView(scale);
    }
}
