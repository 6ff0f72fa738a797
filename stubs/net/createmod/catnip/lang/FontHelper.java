// Stand-in for Catnip's FontHelper.
package net.createmod.catnip.lang;

public final class FontHelper {
    public enum Palette { STANDARD_CREATE }
}
