/*
 * Builds a second, separate lookup from EVPlug.ACDC ordinals to case numbers: AC maps to 1 and DC
 * maps to 2.
 */
package animation2;

import dk.brarono.evcharging.shared.entities.EVPlug;

public abstract class PlugAcdcSwitchMapB {
    public static final int[] $SwitchMap$dk$shape$evcharging$shared$entities$EVPlug$ACDC;

    static {
        // Sized by values(), so the table follows the enum's size at run time, and unlisted
        // constants read as 0.
        int[] switchMap = new int[EVPlug.ACDC.values().length];
        // A missing constant raises NoSuchFieldError, which is caught so class loading still
        // finishes.
        try {
            switchMap[EVPlug.ACDC.AC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EVPlug.ACDC.DC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$evcharging$shared$entities$EVPlug$ACDC = switchMap;
    }
}
