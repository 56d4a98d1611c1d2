/*
 * Maps the four parking AnimationFrameType constants' ordinals to case numbers 1 through 4, in the
 * order listed here, for switch statements.
 */
package ui.animation;

import dk.brarono.common.ui.designsystem.animation.AnimationFrameType;

public abstract class AnimationFrameSwitchMap {

    public static final int[] $SwitchMap$dk$shape$common$ui$designsystem$animation$AnimationFrameType;

    static {
        // Every ordinal gets a slot; unmapped constants, and any whose field is missing at run
        // time, stay 0.
        int[] map = new int[AnimationFrameType.values().length];
        try {
            map[AnimationFrameType.PARKING_PIN_IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AnimationFrameType.PARKING_CLOCK_ANIMATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[AnimationFrameType.PARKING_PIN_ANIMATION_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[AnimationFrameType.PARKING_PIN_ANIMATION_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$common$ui$designsystem$animation$AnimationFrameType = map;
    }
}
