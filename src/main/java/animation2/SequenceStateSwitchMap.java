/*
 * Builds a lookup from AnimationSequenceStates ordinals to case numbers: INTRO is 1, LOOP is 2 and
 * OUTRO is 3.
 */
package animation2;

import dk.brarono.evcharging.shared.feature.AnimationSequenceStates;

public abstract class SequenceStateSwitchMap {
    public static final int[] $SwitchMap$dk$shape$evcharging$shared$feature$AnimationSequenceStates;

    static {
        // One slot per enum constant, taken from values() at run time. Any state other than the
        // three listed stays 0.
        int[] switchMap = new int[AnimationSequenceStates.values().length];
        // Each assignment has its own try block. A NoSuchFieldError for one missing constant
        // leaves only that slot at 0 and does not skip the rest.
        try {
            switchMap[AnimationSequenceStates.INTRO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[AnimationSequenceStates.LOOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[AnimationSequenceStates.OUTRO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$evcharging$shared$feature$AnimationSequenceStates = switchMap;
    }
}
