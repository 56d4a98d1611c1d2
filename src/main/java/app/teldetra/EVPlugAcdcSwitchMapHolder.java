/*
 * Builds the same EVPlug.ACDC table as EVPlugAcdcSwitchMap, AC to 1 and DC to 2, filled once at
 * class initialisation. A constant missing at run time is skipped, and its slot stays 0.
 */
package app.teldetra;

import dk.brarono.evcharging.shared.entities.EVPlug;

public abstract class EVPlugAcdcSwitchMapHolder {
    public static final int[] $SwitchMap$dk$shape$evcharging$shared$entities$EVPlug$ACDC;

    static {
        int[] currentTypes = new int[EVPlug.ACDC.values().length];
        try {
            currentTypes[EVPlug.ACDC.AC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            currentTypes[EVPlug.ACDC.DC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$evcharging$shared$entities$EVPlug$ACDC = currentTypes;
    }
}
