/*
 * Builds a table from PumpProgressState ordinals to case numbers 1 to 6 once, at class load, so a
 * switch on the state can branch on fixed indexes rather than on ordinals that shift when
 * constants are reordered.
 */
package app.fuel;

import dk.brarono.feature.common.station.popover.fuel.FuelProgressNavigationStepViewModel;

public abstract class PumpProgressStateMap {
    // Maps each pump progress state's ordinal to its switch case index.
    public static final int[] $SwitchMap$dk$shape$feature$common$station$popover$fuel$FuelProgressNavigationStepViewModel$PumpProgressState;

    static {
        // The array is as long as the enum, so every ordinal is a valid index. States not assigned
        // below keep 0, which no case matches, so they take the switch default. Example: if
        // closing has ordinal 1, entry 1 holds 2, and a switch on closing runs case 2.
        int[] ordinalMap = new int[FuelProgressNavigationStepViewModel.PumpProgressState.values().length];
        try {
            // Each assignment sits in its own try, so a constant missing at run time throws
            // NoSuchFieldError and is skipped rather than stopping class loading.
            ordinalMap[FuelProgressNavigationStepViewModel.PumpProgressState.open.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[FuelProgressNavigationStepViewModel.PumpProgressState.closing.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[FuelProgressNavigationStepViewModel.PumpProgressState.closed.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[FuelProgressNavigationStepViewModel.PumpProgressState.complete.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[FuelProgressNavigationStepViewModel.PumpProgressState.error.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[FuelProgressNavigationStepViewModel.PumpProgressState.transactionUnavailable.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$feature$common$station$popover$fuel$FuelProgressNavigationStepViewModel$PumpProgressState = ordinalMap;
    }
}
