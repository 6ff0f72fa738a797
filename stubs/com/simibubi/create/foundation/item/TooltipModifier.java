// Stand-in for Create's TooltipModifier.
package com.simibubi.create.foundation.item;

import java.util.List;

import net.minecraft.network.chat.Component;

public interface TooltipModifier {
    TooltipModifier EMPTY = tooltip -> {};

    /**
     * Takes the tooltip lines here; Create's modify takes the whole tooltip event.
     */
    void modify(List<Component> tooltip);

    default TooltipModifier andThen(TooltipModifier after) {
        return tooltip -> {
            modify(tooltip);
            after.modify(tooltip);
        };
    }

    static TooltipModifier mapNull(TooltipModifier modifier) { return modifier == null ? EMPTY : modifier; }
}
