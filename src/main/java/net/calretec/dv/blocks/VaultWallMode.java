/*
 * Lists the three wall modes and exposes them as the blockstate property mode, with the serialized
 * values none, input and output.
 */
package net.calretec.dv.blocks;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public enum VaultWallMode implements StringRepresentable {
    NONE,
    INPUT,
    OUTPUT;

    public static final EnumProperty<VaultWallMode> MODE =
            EnumProperty.create("mode", VaultWallMode.class);

    public boolean isDefault() { return this == NONE; }
    public boolean isInput() { return this == INPUT; }
    public boolean isOutput() { return this == OUTPUT; }

    public VaultWallMode next() {
        // Wraps around to the first constant: OUTPUT has ordinal 2, and (2 + 1) % 3 gives 0, which
        // is NONE.
        return values()[(ordinal() + 1) % values().length];
    }

    @Override
    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
