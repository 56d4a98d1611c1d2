/*
 * Maps RennoFenSchedulingFeatureFlag ordinals to switch case numbers, enabled to 1 and disabled to
 * 2, built once at class initialisation. A constant missing at run time is skipped, and any
 * constant that is not listed keeps 0.
 */
package app.teldetra;

import dk.brarono.evcharging.home.entities.RennoFenSchedulingFeatureFlag;

public abstract class SchedulingFlagSwitchMap {
    public static final int[] $SwitchMap$dk$shape$evcharging$home$entities$RennoFenSchedulingFeatureFlag;

    static {
        int[] flags = new int[RennoFenSchedulingFeatureFlag.values().length];
        try {
            flags[RennoFenSchedulingFeatureFlag.enabled.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            flags[RennoFenSchedulingFeatureFlag.disabled.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$evcharging$home$entities$RennoFenSchedulingFeatureFlag = flags;
    }
}
