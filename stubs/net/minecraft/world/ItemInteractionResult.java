// Stand-in for Minecraft's ItemInteractionResult.
package net.minecraft.world;

/**
 * Has two of the game's six results.
 */
public enum ItemInteractionResult {
    SUCCESS(InteractionResult.SUCCESS),
    PASS_TO_DEFAULT_BLOCK_INTERACTION(InteractionResult.PASS);

    private final InteractionResult result;

    ItemInteractionResult(InteractionResult result) { this.result = result; }
    public InteractionResult result() { return result; }
}
