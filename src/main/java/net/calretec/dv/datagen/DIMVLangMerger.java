package net.calretec.dv.datagen;

import java.util.function.BiConsumer;

/**
 * English text of the keys the mod uses itself that no other generator writes: the wall is
 * registered outside Registrate, and the rest are looked up by hand.
 */
public final class DIMVLangMerger {

    private DIMVLangMerger() {}

    public static void mergeInto(BiConsumer<String, String> lang) {
        lang.accept("block.dimv.vault_wall", "Vault Wall");
        lang.accept("dimv.configuration.restriction_vaultinvault", "A Vault cannot be placed inside a Vault");
        lang.accept("dimv.pondering.scene.vault_intro", "Entering a Vault");
        lang.accept("dimv.pondering.scene.vault_inside", "Inside a Vault");
    }
}
