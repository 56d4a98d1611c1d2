/*
 * Maps each DialogAnimationState ordinal to a fixed case number, Collapsed to 1 and Expanded to 2,
 * for switch statements.
 */
package evcharging.lock;

import dk.brarono.evcharging.home.feature.settings.dialogs.lock_settings.DialogAnimationState;

public abstract class DialogAnimationStateSwitchMap {

    public static final int[] $SwitchMap$dk$shape$evcharging$home$feature$settings$dialogs$lock_settings$DialogAnimationState;

    static {
        // Sized from values() so every ordinal has a slot; a constant missing at run time leaves
        // its slot 0, and its NoSuchFieldError is swallowed.
        int[] map = new int[DialogAnimationState.values().length];
        try {
            map[DialogAnimationState.Collapsed.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DialogAnimationState.Expanded.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$evcharging$home$feature$settings$dialogs$lock_settings$DialogAnimationState = map;
    }
}
