/*
 * Builds, once at class load, an int array indexed by a destination's ordinal that gives five
 * named destinations the case numbers 1 to 5, while slots for any other constant stay 0. Each
 * store sits in its own try, so a constant missing at run time, which raises NoSuchFieldError,
 * leaves only its own slot at 0.
 */
package evcharging.home.ui;

import dk.brarono.evcharging.home.feature.settings.RennoFenSettingsDestination;

// Ordinal lookup table for switches over RennoFenSettingsDestination.
public abstract class SettingsDestinationMappings {
    public static final int[] $SwitchMap$dk$shape$evcharging$home$feature$settings$RennoFenSettingsDestination;

    static {
        // Sized from values().length so every ordinal is a valid index; Edit maps to 5 wherever
        // its ordinal lands.
        int[] map = new int[RennoFenSettingsDestination.values().length];
        try {
            map[RennoFenSettingsDestination.LockSettings.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[RennoFenSettingsDestination.Support.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[RennoFenSettingsDestination.Restart.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[RennoFenSettingsDestination.GetStarted.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[RennoFenSettingsDestination.Edit.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$evcharging$home$feature$settings$RennoFenSettingsDestination = map;
    }
}
