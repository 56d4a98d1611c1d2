/*
 * Builds, once at class load, an array from each BrareRixSheetVariant ordinal to a switch case
 * number: liter 1, kroner 2, washAmount 3, minutes 4, kwH 5. Slots left unset stay 0.
 */
package app.compose.callbacks;

import dk.brarono.consumption_overview_domain.BrareRixSheetVariant;

/**
 * Maps {@link BrareRixSheetVariant} ordinals to switch case numbers.
 */
public abstract class BrareRixSheetVariantMap {
    public static final int[] $SwitchMap$dk$shape$consumption_overview_domain$BrareRixSheetVariant;

    static {
        // Each try catches NoSuchFieldError, so a constant missing at run time leaves its case at
        // 0 rather than failing class loading.
        int[] map = new int[BrareRixSheetVariant.values().length];
        try {
            map[BrareRixSheetVariant.liter.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[BrareRixSheetVariant.kroner.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[BrareRixSheetVariant.washAmount.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[BrareRixSheetVariant.minutes.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[BrareRixSheetVariant.kwH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$consumption_overview_domain$BrareRixSheetVariant = map;
    }
}
