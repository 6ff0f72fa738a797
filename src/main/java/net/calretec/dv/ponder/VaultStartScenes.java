/*
 * Builds two Ponder storyboards that animate item vaults, using helpers inherited from PonderScene
 * for setup, reveals and zoom. The introduction reveals a small vault rig, then feeds nugget
 * stacks along a belt into a funnel before prompting the player to right-click the vault. The
 * interior scene shows two layers of an 11-wide area, labels the input and output walls and two
 * filtering funnels, then pushes iron, zinc and brass nuggets past them. Both run purely as timed
 * sequences: each overlay or item action is followed by idle ticks that keep the next step from
 * overlapping it.
 */
package net.calretec.dv.ponder;

import com.simibubi.create.AllItems;
import com.simibubi.create.foundation.ponder.CreateSceneBuilder;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.api.scene.Selection;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

public class VaultStartScenes extends PonderScene {
    public static void introduction(SceneBuilder scene, SceneBuildingUtil util) {
        CreateSceneBuilder create = new CreateSceneBuilder(scene);
        // The translated title is resolved to a plain string once, when the scene is built, so it
        // uses the language active at that moment.
        scene.title("scene_vault_intro", Component.translatable("dimv.pondering.scene.vault_intro").getString());
        setupScene(5, scene);
        BlockPos vaultPosStart = util.grid().at(2, 1, 3);
        BlockPos vaultPosEnd = util.grid().at(4, 2, 4);
        BlockPos beltPosStart = util.grid().at(3, 1, 0);
        BlockPos beltPosEnd = util.grid().at(3, 1, 2);
        BlockPos funnelPos = util.grid().at(3, 2, 2);
        BlockPos chestPos = util.grid().at(4, 2, 0);
        BlockPos chestFunnelPos = util.grid().at(3, 2, 0);
        BlockPos andPos = util.grid().at(4, 1, 0);
        // The vault spans (2,1,3) to (4,2,4), a 3×2×2 block of 12 positions revealed together.
        Selection vaultSelection = util.select().fromTo(vaultPosStart, vaultPosEnd);
        Selection beltSelection = util.select().fromTo(beltPosStart, beltPosEnd);
        Selection funnelSelection = util.select().position(funnelPos);
        Selection chestFunnelSelection = util.select().position(chestFunnelPos);
        Selection chestSelection = util.select().position(chestPos);
        Selection andSelection = util.select().position(andPos);
        // Each reveal is separated by a short idle so the pieces drop in one after another rather
        // than all at once.
        scene.idle(10);
        reveal(scene, vaultSelection, Direction.DOWN);
        scene.idle(10);
        reveal(scene, beltSelection, Direction.WEST);
        scene.idle(5);
        reveal(scene, funnelSelection, Direction.SOUTH);
        scene.idle(5);
        reveal(scene, andSelection, Direction.WEST);
        scene.idle(5);
        reveal(scene, chestSelection, Direction.WEST);
        scene.idle(5);
        reveal(scene, chestFunnelSelection, Direction.EAST);
        scene.idle(10);
        // The text lasts 100 ticks and the following idle is also 100, so the next step starts
        // exactly as it fades; §6 is Minecraft's legacy formatting code and colours the rest of
        // the line.
        scene.overlay().showText(100)
                .text("As usual, Item Vaults accept every item in the game, even §6items that need to be processed.")
                .attachKeyFrame().pointAt(util.vector().topOf(vaultPosStart)).placeNearTarget();
        scene.idle(100);
        ItemStack ironNuggets = new ItemStack(Items.IRON_NUGGET, 18);
        ItemStack zincNuggets = new ItemStack(AllItems.ZINC_NUGGET.get(), 18);
        ItemStack brassNuggets = new ItemStack(AllItems.BRASS_NUGGET.get(), 18);
        ItemStack[] items = { ironNuggets, zincNuggets, brassNuggets };
        // Six passes over three stacks cycle by i % 3: iron, zinc, brass, iron, zinc, brass; each
        // pass takes 50 + 5 + 20 = 75 ticks, 450 in all.
        for (int i = 0; i < 6; i++) {
            ItemStack item = items[i % items.length];
            // The stack appears at the belt's first segment (3,1,0) and needs about 50 ticks to
            // reach the far end under the funnel.
            create.world().createItemOnBelt(beltPosStart, Direction.NORTH, item);
            scene.idle(50);
            create.world().flapFunnel(funnelPos, false);
            scene.idle(5);
            // funnelPos.below() is (3,1,2), the belt's last segment, so the item vanishes there
            // right after the funnel flaps, as if the funnel had taken it.
            create.world().removeItemsFromBelt(funnelPos.below());
            scene.idle(20);
        }
        Vec3 vaultTarget = util.vector().topOf(vaultPosStart);
        scene.idle(10);
        scene.overlay().showControls(vaultTarget, Pointing.DOWN, 40).rightClick();
        scene.overlay().showText(80).text("Right-click the Vault with an empty hand to enter it.").attachKeyFrame()
                .pointAt(vaultTarget).placeNearTarget();
        scene.idle(80);
        // An extra 20-tick pause after the 80-tick text leaves a gap before the final caption.
        scene.idle(20);
        scene.overlay().showText(60).text("Inside the Vault").attachKeyFrame().pointAt(vaultTarget).placeNearTarget();
        scene.idle(60);
        scene.markAsFinished();
    }

    public static void insideVault(SceneBuilder scene, SceneBuildingUtil util) {
        CreateSceneBuilder create = new CreateSceneBuilder(scene);
        scene.title("scene_vault_inside", Component.translatable("dimv.pondering.scene.vault_inside").getString());
        setupScene(11, scene);
        // The 0.6 zoom makes room for the 12×12 layers revealed below, which span 0 to 11 on both
        // x and z.
        zoom(scene, 0.6f);
        BlockPos inputPos = util.grid().at(5, 6, 11);
        BlockPos outputPos = util.grid().at(11, 6, 5);
        BlockPos outputFunnelPos = util.grid().at(10, 6, 5);
        BlockPos ironFunnelPos = util.grid().at(8, 6, 5);
        BlockPos zincFunnelPos = util.grid().at(7, 6, 5);
        Selection inputSelection = util.select().position(inputPos);
        Selection outputSelection = util.select().position(outputPos);
        Selection outputFunnelSelection = util.select().position(outputFunnelPos);
        Selection ironFunnelSelection = util.select().position(ironFunnelPos);
        Selection zincFunnelSelection = util.select().position(zincFunnelPos);
        Vec3 inputTarget = util.vector().centerOf(inputPos);
        Vec3 outputTarget = util.vector().centerOf(outputPos);
        scene.idle(10);
        // The floor layer at y 5 is shown first and the wall layer at y 6 afterwards, so the walls
        // settle onto an already visible floor.
        Selection layerBelow = util.select().fromTo(0, 5, 0, 11, 5, 11);
        scene.world().showSection(layerBelow, Direction.DOWN);
        scene.idle(10);
        Selection wallLayer = util.select().fromTo(0, 6, 0, 11, 6, 11);
        scene.world().showSection(wallLayer, Direction.DOWN);
        scene.idle(10);
        scene.overlay().showOutlineWithText(inputSelection, 80).text("This Vault Wall is configured as an Input.")
                .attachKeyFrame().pointAt(inputTarget).placeNearTarget();
        // Outlines last 80 ticks but each idle is 90, leaving a 10-tick gap between captions.
        scene.idle(90);
        scene.overlay().showOutlineWithText(outputSelection, 80).text("This Vault Wall is configured as an Output.")
                .attachKeyFrame().pointAt(outputTarget).placeNearTarget();
        scene.idle(90);
        scene.overlay().showOutlineWithText(outputFunnelSelection, 80)
                .text("The Vault can output items through this funnel.").attachKeyFrame()
                .pointAt(util.vector().centerOf(outputFunnelPos)).placeNearTarget();
        scene.idle(90);
        ItemStack ironNuggets = new ItemStack(Items.IRON_NUGGET, 18);
        ItemStack zincNuggets = new ItemStack(AllItems.ZINC_NUGGET.get(), 18);
        ItemStack brassNuggets = new ItemStack(AllItems.BRASS_NUGGET.get(), 18);
        scene.overlay().showOutlineWithText(ironFunnelSelection, 80).text("This funnel only extracts Iron Nuggets.")
                .attachKeyFrame().pointAt(util.vector().centerOf(ironFunnelPos)).placeNearTarget();
        scene.idle(90);
        scene.overlay().showOutlineWithText(zincFunnelSelection, 80).text("This funnel only extracts Zinc Nuggets.")
                .attachKeyFrame().pointAt(util.vector().centerOf(zincFunnelPos)).placeNearTarget();
        scene.idle(90);
        // Every stack starts on the belt-like block under the output funnel (10,6,5); the iron
        // funnel sits two blocks along at x 8 and the zinc funnel three along at x 7.
        create.world().createItemOnBeltLike(outputFunnelPos.below(), Direction.EAST, ironNuggets);
        scene.idle(70);
        // After 70 ticks the iron stack is assumed to be under the iron funnel, which flaps while
        // the items below it are removed to show the filtered pickup.
        create.world().flapFunnel(ironFunnelPos, false);
        create.world().removeItemsFromBelt(ironFunnelPos.below());
        scene.idle(25);
        // Zinc needs the longer 100-tick wait because its funnel is one block further along than
        // the iron funnel.
        create.world().createItemOnBeltLike(outputFunnelPos.below(), Direction.EAST, zincNuggets);
        scene.idle(100);
        create.world().flapFunnel(zincFunnelPos, false);
        create.world().removeItemsFromBelt(zincFunnelPos.below());
        // Brass is released right after zinc is taken and is picked up by neither filter, so the
        // 260-tick wait lets it pass on toward the input wall.
        create.world().createItemOnBeltLike(outputFunnelPos.below(), Direction.EAST, brassNuggets);
        scene.idle(260);
        scene.overlay().showOutlineWithText(inputSelection, 80).text("The Input funnel collects the remaining items.")
                .attachKeyFrame().pointAt(inputTarget).placeNearTarget();
        scene.idle(20);
        // Flapping at the input wall position and removing the items beneath it shows the input
        // side absorbing the brass stack that the filters let through.
        create.world().flapFunnel(inputPos, false);
        scene.idle(10);
        create.world().removeItemsFromBelt(inputPos.below());
        scene.idle(40);
        scene.markAsFinished();
    }
}
