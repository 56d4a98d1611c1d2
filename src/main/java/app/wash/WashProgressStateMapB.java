/*
 * Builds, once at class load, a second ordinal-indexed switch table for WashProgress.State with
 * thirteen entries numbered 1 to 13. It omits busy and complete, so those states read 0. Its
 * numbers also differ from the first table's: washCompleteAwaitingReceipt is 6 here but 8 there,
 * so the two tables cannot be swapped.
 */
package app.wash;

import torsaria.flowcomponents.station.wash.WashProgress;

public abstract class WashProgressStateMapB {
    public static final int[] $SwitchMap$torsaria$flowcomponents$station$wash$WashProgress$State;

    static {
        // Every slot starts at 0 and only the listed states are overwritten, so any unlisted or
        // unresolvable constant reads 0.
        int[] ordinals = new int[WashProgress.State.values().length];
        // A NoSuchFieldError from a constant absent at run time is caught and ignored, so the
        // remaining entries are still filled.
        try {
            ordinals[WashProgress.State.unknown.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.ready.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.starting.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.inProgress.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.carPositionedCorrectly.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.washCompleteAwaitingReceipt.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.closed.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.notAuthorized.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.ongoingMaintenance.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.outOfOrder.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.pollingExpired.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.pollingError.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.transactionUnavailable.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$torsaria$flowcomponents$station$wash$WashProgress$State = ordinals;
    }
}
