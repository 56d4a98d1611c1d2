/*
 * Builds a separate lookup from AnimationSequenceStates ordinals to case numbers, with INTRO as 1,
 * LOOP as 2 and OUTRO as 3.
 */
package animation2;

import dk.brarono.evcharging.shared.feature.AnimationSequenceStates;

public abstract class SequenceStateSwitchMapB {
    public static final int[] $SwitchMap$dk$shape$evcharging$shared$feature$AnimationSequenceStates;

    static {
        // The length comes from values(), so it matches the enum as loaded. Unlisted constants
        // read as 0.
        int[] switchMap = new int[AnimationSequenceStates.values().length];
        // The assignments are guarded one by one, so a NoSuchFieldError for one constant still
        // lets the later ones be filled.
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
