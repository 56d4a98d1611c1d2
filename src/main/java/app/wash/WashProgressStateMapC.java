/*
 * Builds, once at class load, a switch table for seven WashProgress.State constants, indexed by
 * ordinal and numbered 1 to 7 starting at ready. States such as unknown, closed and the error
 * states stay 0. busy comes last as 7, after washCompleteAwaitingReceipt.
 */
package app.wash;

import torsaria.flowcomponents.station.wash.WashProgress;

public abstract class WashProgressStateMapC {
    public static final int[] $SwitchMap$torsaria$flowcomponents$station$wash$WashProgress$State;

    static {
        int[] ordinals = new int[WashProgress.State.values().length];
        try {
            ordinals[WashProgress.State.ready.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.starting.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.inProgress.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.carPositionedCorrectly.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.complete.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.washCompleteAwaitingReceipt.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.busy.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // The table is published only after all writes, with any skipped constants left at 0.
        $SwitchMap$torsaria$flowcomponents$station$wash$WashProgress$State = ordinals;
    }
}
