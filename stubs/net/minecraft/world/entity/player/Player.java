// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final ItemStack[] hands = { ItemStack.EMPTY, ItemStack.EMPTY };
    public final List<Component> actionBar = new ArrayList<>();

    public Player(Level level) { super(level); }
    public ItemStack getItemInHand(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    /**
     * Keeps action-bar messages only; chat messages are dropped, where the game shows both.
     */
    public void displayClientMessage(Component message, boolean overlay) { if (overlay) actionBar.add(message); }
}
