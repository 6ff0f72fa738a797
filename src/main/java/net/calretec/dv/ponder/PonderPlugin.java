/*
 * Registers two Ponder storyboards, the vault introduction and the vault interior, on Create's
 * Item Vault under the "dimv" namespace.
 */
package net.calretec.dv.ponder;

import com.simibubi.create.AllBlocks;

import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

public class PonderPlugin implements net.createmod.ponder.api.registration.PonderPlugin {
        @Override
        public String getModId() {
                return "dimv";
        }

        @Override
        public void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {
                // Both storyboards attach to Create's own Item Vault id, so they play as
                // consecutive scenes when that block is pondered, in the order they are chained
                // here.
                helper.forComponents(AllBlocks.ITEM_VAULT.getId()).addStoryBoard("vault_start",
                                VaultStartScenes::introduction).addStoryBoard("vault_inside",
                                                VaultStartScenes::insideVault);
        }
}
