package net.calretec.dv;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Registered as the common config. Nothing reads a value yet, so the spec holds none.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private Config() {}
}
