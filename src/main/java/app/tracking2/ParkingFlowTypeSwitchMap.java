/*
 * Builds a table from ParkingFlowType ordinals to case numbers 1 to 3.
 */
package app.tracking2;

import torsaria.ParkingFlowType;

public abstract class ParkingFlowTypeSwitchMap {
    public static final int[] $SwitchMap$torsaria$ParkingFlowType;

    static {
        int[] mapping = new int[ParkingFlowType.values().length];
        try {
            mapping[ParkingFlowType.NewParking.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ParkingFlowType.ExtendParking.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ParkingFlowType.RestartParking.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$torsaria$ParkingFlowType = mapping;
    }
}
