/*
 * Fills, at class load, an array indexed by VendorName ordinal with the case numbers 1 to 4 for
 * Peblar, Other, EvBox and Sargo, and any other constant keeps 0.
 */
package evcharging.home.ui;

import dk.brarono.evcharging.home.entities.VendorName;

// Ordinal lookup table for switches over VendorName.
public abstract class VendorNameMappings {
    public static final int[] $SwitchMap$dk$shape$evcharging$home$entities$VendorName;

    static {
        int[] map = new int[VendorName.values().length];
        try {
            map[VendorName.Peblar.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[VendorName.Other.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[VendorName.EvBox.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[VendorName.Sargo.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Published only after all four guarded stores, so a missing constant is skipped rather
        // than failing the class.
        $SwitchMap$dk$shape$evcharging$home$entities$VendorName = map;
    }
}
