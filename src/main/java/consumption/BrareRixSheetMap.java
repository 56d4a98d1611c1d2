/*
 * Builds a lookup once at class load that maps each BrareRixAppSheetIdentifier ordinal to a fixed
 * case number from 1 to 7. Switches over the enum index this array instead of using ordinals
 * directly, so reordering the constants does not change which case runs.
 */
package consumption;

import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier;

// Maps enum ordinals to the case labels of switches over BrareRixAppSheetIdentifier.
public abstract class BrareRixSheetMap {
    /**
     * A slot whose constant got no label stays 0, which matches no case.
     */
    public static final int[] $SwitchMap$dk$shape$consumption_overview_domain$BrareRixAppSheetIdentifier;

    static {
        // The array is sized from the enum as it is at run time, so every current ordinal has a
        // slot.
        int[] caseLabels = new int[BrareRixAppSheetIdentifier.values().length];
        // Each NoSuchFieldError catch skips a constant that is missing at run time, so class
        // initialisation does not fail and that slot keeps 0.
        try {
            caseLabels[BrareRixAppSheetIdentifier.totalSpending.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseLabels[BrareRixAppSheetIdentifier.fueling.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseLabels[BrareRixAppSheetIdentifier.carWash.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            caseLabels[BrareRixAppSheetIdentifier.parking.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            caseLabels[BrareRixAppSheetIdentifier.charging.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            caseLabels[BrareRixAppSheetIdentifier.homeCharging.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            caseLabels[BrareRixAppSheetIdentifier.promotionHomeCharging.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$consumption_overview_domain$BrareRixAppSheetIdentifier = caseLabels;
    }
}
