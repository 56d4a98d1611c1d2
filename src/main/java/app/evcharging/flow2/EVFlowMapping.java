/*
 * Holds a lookup table from each EVFlow constant's ordinal to a fixed case number from 1 to 11. It
 * is built once when the class initializes, so a switch elsewhere can branch on these small fixed
 * integers rather than on ordinals.
 */
package app.evcharging.flow2;

import dk.brarono.evcharging.shared.model.mocks.EVFlow;

public abstract class EVFlowMapping {
    public static final int[] $SwitchMap$dk$shape$evcharging$shared$model$mocks$EVFlow;

    static {
        // Sized from the enum as loaded at runtime; a constant the table does not name keeps the
        // slot value 0.
        int[] map = new int[EVFlow.values().length];
        // Each assignment sits in its own try, so a constant missing from the loaded EVFlow skips
        // only its own entry and leaves the rest mapped. The missing constant throws
        // NoSuchFieldError, which is caught here.
        try {
            map[EVFlow.startToFinish.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[EVFlow.waitingForCable.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[EVFlow.charging.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[EVFlow.chargingNokWh.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[EVFlow.instantlyFinished.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[EVFlow.waitingForCharge.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[EVFlow.plugInsertTimeout.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[EVFlow.suspendedToCharging.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[EVFlow.cancelled.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[EVFlow.unknownError.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[EVFlow.unavailable.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$evcharging$shared$model$mocks$EVFlow = map;
    }
}
