/*
 * Builds two lookup tables at class load, each mapping an enum ordinal to a fixed case number. One
 * covers five BrareRixColorScheme constants and the other five BrareRixSheetVariant constants,
 * each numbered 1 to 5, so switches can branch on small integers.
 */
package app.vehicles;

import dk.brarono.consumption_overview_domain.BrareRixColorScheme;
import dk.brarono.consumption_overview_domain.BrareRixSheetVariant;

public abstract class BrareRixMapping {
    public static final int[] $SwitchMap$dk$shape$consumption_overview_domain$BrareRixColorScheme;
    public static final int[] $SwitchMap$dk$shape$consumption_overview_domain$BrareRixSheetVariant;

    static {
        // The array is sized from the enum as loaded at runtime, so every ordinal indexes in
        // range. Constants left unassigned read 0, which matches no case.
        int[] is = new int[BrareRixColorScheme.values().length];
        // Separate try blocks stop one missing constant from aborting the table. For example, if
        // darkRed were absent, its slot stays 0 while darkBlue still gets 3.
        try {
            is[BrareRixColorScheme.lightBlue.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[BrareRixColorScheme.darkRed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[BrareRixColorScheme.darkBlue.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[BrareRixColorScheme.darkGreen.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[BrareRixColorScheme.darkGray.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$consumption_overview_domain$BrareRixColorScheme = is;
        // The second table follows the same pattern: liter maps to 1 and kwH maps to 5.
        int[] is1 = new int[BrareRixSheetVariant.values().length];
        try {
            is1[BrareRixSheetVariant.liter.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[BrareRixSheetVariant.kroner.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[BrareRixSheetVariant.washAmount.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is1[BrareRixSheetVariant.minutes.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is1[BrareRixSheetVariant.kwH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$consumption_overview_domain$BrareRixSheetVariant = is1;
    }
}
