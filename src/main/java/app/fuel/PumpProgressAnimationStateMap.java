/*
 * Builds a table from PumpProgressAnimationState ordinals to case numbers once, at class load, so
 * a switch branches on fixed indexes.
 */
package app.fuel;

import dk.brarono.feature.common.station.popover.fuel.PumpProgressAnimationState;

public abstract class PumpProgressAnimationStateMap {
    // Maps each animation state's ordinal to its switch case index.
    public static final int[] $SwitchMap$dk$shape$feature$common$station$popover$fuel$PumpProgressAnimationState;

    static {
        // Sized to the enum's constant count; unlisted states stay 0 and match no case. The
        // NoSuchFieldError catches let the table load even if a constant is absent at run time.
        int[] ordinalMap = new int[PumpProgressAnimationState.values().length];
        try {
            ordinalMap[PumpProgressAnimationState.Intro.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[PumpProgressAnimationState.Outro.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$feature$common$station$popover$fuel$PumpProgressAnimationState = ordinalMap;
    }
}
