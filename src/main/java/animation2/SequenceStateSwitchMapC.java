/*
 * Builds a third separate lookup from AnimationSequenceStates ordinals to case numbers: INTRO maps
 * to 1, LOOP to 2 and OUTRO to 3.
 */
package animation2;

import dk.brarono.evcharging.shared.feature.AnimationSequenceStates;

public abstract class SequenceStateSwitchMapC {
    public static final int[] $SwitchMap$dk$shape$evcharging$shared$feature$AnimationSequenceStates;

    static {
        // One entry per constant returned by values(). Entries not set below keep the value 0.
        int[] switchMap = new int[AnimationSequenceStates.values().length];
        // A NoSuchFieldError is caught per constant, so only that constant's entry stays 0 and
        // initialization continues.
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
