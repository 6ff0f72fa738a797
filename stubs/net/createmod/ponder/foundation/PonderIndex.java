// Stand-in for Ponder's PonderIndex.
package net.createmod.ponder.foundation;

import java.util.*;
import java.util.function.BiConsumer;

import net.createmod.ponder.api.registration.*;
import net.createmod.ponder.api.scene.*;
import net.minecraft.resources.ResourceLocation;

public final class PonderIndex {
    private static final Map<String, PonderPlugin> PLUGINS = new LinkedHashMap<>();
    private static final Map<ResourceLocation, List<StoryBoardEntry>> STORY_BOARDS = new LinkedHashMap<>();

    public record StoryBoardEntry(String namespace, String schematicPath, BiConsumer<SceneBuilder, SceneBuildingUtil> board) {}

    /** One plugin a mod: adding it again replaces it. */
    public static void addPlugin(PonderPlugin plugin) { PLUGINS.put(plugin.getModId(), plugin); }

    public static void addStoryBoard(ResourceLocation component, StoryBoardEntry entry) {
        STORY_BOARDS.computeIfAbsent(component, c -> new ArrayList<>()).add(entry);
    }

    public static void registerAll() {
        STORY_BOARDS.clear();
        PLUGINS.values().forEach(plugin -> plugin.registerScenes(new PonderSceneRegistrationHelper<>(plugin.getModId())));
    }

    public static List<SceneBuilder> compile(ResourceLocation component) {
        List<SceneBuilder> scenes = new ArrayList<>();
        for (StoryBoardEntry entry : STORY_BOARDS.getOrDefault(component, List.of())) {
            // No schematic is loaded and the path is only stored, while Ponder builds each scene
            // in a world read from that schematic.
            SceneBuilder scene = new SceneBuilder(entry.namespace(), entry.schematicPath());
            entry.board().accept(scene, new SceneBuildingUtil());
            scenes.add(scene);
        }
        return scenes;
    }

    public static LangAccess getLangAccess() { return new LangAccess(); }

    public static final class LangAccess {
        /** The header and texts of every scene that the mod's plugin registers. */
        public void provideLang(String modid, BiConsumer<String, String> consumer) {
            registerAll();
            for (ResourceLocation component : STORY_BOARDS.keySet())
                for (SceneBuilder scene : compile(component)) {
                    if (!scene.namespace.equals(modid)) continue;
                    String prefix = modid + ".ponder." + scene.sceneId + ".";
                    consumer.accept(prefix + "header", scene.title);
                    for (int i = 0; i < scene.texts.size(); i++) consumer.accept(prefix + "text_" + (i + 1), scene.texts.get(i));
                }
        }
    }
}
