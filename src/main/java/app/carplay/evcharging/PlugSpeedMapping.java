/*
 * Builds a lookup from each EVChargingPlugSpeed ordinal to a switch case number: Super is 1, Fast
 * 2, Normal 3, and any other constant stays 0.
 */
package app.carplay.evcharging;

import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed;

public abstract class PlugSpeedMapping {
    public static final int[] $SwitchMap$dk$shape$evcharging$shared$entities$EVChargingPlugSpeed;

    static {
        int[] iArr = new int[EVChargingPlugSpeed.values().length];
        // A NoSuchFieldError, raised if the loaded enum lacks this constant, is ignored and leaves
        // its slot at 0.
        try {
            iArr[EVChargingPlugSpeed.Super.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[EVChargingPlugSpeed.Fast.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[EVChargingPlugSpeed.Normal.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$dk$shape$evcharging$shared$entities$EVChargingPlugSpeed = iArr;
    }
}
