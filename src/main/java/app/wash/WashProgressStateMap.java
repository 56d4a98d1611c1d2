/*
 * Builds, once at class load, a lookup table that turns a WashProgress.State constant into a small
 * case number for a switch statement. The array is indexed by each constant's ordinal and holds 1
 * to 15 for the fifteen listed states. Any entry not written stays 0.
 */
package app.wash;

import torsaria.flowcomponents.station.wash.WashProgress;

public abstract class WashProgressStateMap {
    public static final int[] $SwitchMap$torsaria$flowcomponents$station$wash$WashProgress$State;

    static {
        // Sizing the array from values() at run time gives a slot for every constant, including
        // ones not listed below.
        int[] ordinals = new int[WashProgress.State.values().length];
        try {
            // Each write sits in its own try, so a constant missing from the loaded enum throws
            // NoSuchFieldError and is skipped. Its slot stays 0 while the other writes still run.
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
            ordinals[WashProgress.State.busy.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.complete.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.washCompleteAwaitingReceipt.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.closed.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.notAuthorized.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.ongoingMaintenance.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.outOfOrder.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.pollingExpired.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.pollingError.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WashProgress.State.transactionUnavailable.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$torsaria$flowcomponents$station$wash$WashProgress$State = ordinals;
    }
}
