// Stand-in for Ponder's PonderSceneRegistrationHelper and MultiSceneBuilder.
package net.createmod.ponder.api.registration;

import java.util.List;
import java.util.function.BiConsumer;

import net.createmod.ponder.api.scene.*;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.resources.ResourceLocation;

public class PonderSceneRegistrationHelper<T> {
    private final String namespace;
    private List<T> components = List.of();

    public PonderSceneRegistrationHelper(String namespace) { this.namespace = namespace; }

    @SafeVarargs
    public final PonderSceneRegistrationHelper<T> forComponents(T... components) {
        // Keeps the components on this helper, so a later call replaces them; Ponder returns a
        // separate builder for each call.
        this.components = List.of(components);
        return this;
    }

    public PonderSceneRegistrationHelper<T> addStoryBoard(String schematicPath, BiConsumer<SceneBuilder, SceneBuildingUtil> storyBoard) {
        for (T component : components)
            PonderIndex.addStoryBoard((ResourceLocation) component, new PonderIndex.StoryBoardEntry(namespace, schematicPath, storyBoard));
        return this;
    }
}
