/*
 * Builds a lookup from each EVPlug.ACDC constant's ordinal to a fixed case number: AC gives 1 and
 * DC gives 2.
 */
package animation2;

import dk.brarono.evcharging.shared.entities.EVPlug;

public abstract class PlugAcdcSwitchMap {
    public static final int[] $SwitchMap$dk$shape$evcharging$shared$entities$EVPlug$ACDC;

    static {
        // The array is sized from values(), so any constant besides AC and DC keeps the default 0.
        int[] switchMap = new int[EVPlug.ACDC.values().length];
        // If the constant is absent at run time, the NoSuchFieldError is swallowed and that slot
        // stays 0.
        try {
            switchMap[EVPlug.ACDC.AC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EVPlug.ACDC.DC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$evcharging$shared$entities$EVPlug$ACDC = switchMap;
    }
}
