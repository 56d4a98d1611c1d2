/*
 * Builds a lookup table once, when the class loads. Each StationFacility constant's ordinal maps
 * to a fixed case number from 1 to 11, so code can switch on those small integers instead of on
 * the enum itself.
 */
package app.analytics2;

import dk.brarono.okstationskit.entities.StationFacility;

public abstract class StationFacilityMapping {
    public static final int[] $SwitchMap$dk$shape$okstationskit$entities$StationFacility;

    static {
        // The array is sized from the enum as it exists at runtime, so every ordinal is a valid
        // index. Any slot not assigned below stays 0, which matches no case.
        int[] is = new int[StationFacility.values().length];
        // Each assignment sits in its own try block, so a constant missing at runtime only leaves
        // its own slot at 0 and the rest still fill. For example, fuel gets 1 and ev gets 11.
        try {
            is[StationFacility.fuel.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[StationFacility.highway.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[StationFacility.bigCar.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[StationFacility.competitor.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[StationFacility.truck.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[StationFacility.unknown.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[StationFacility.wash.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[StationFacility.shop.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[StationFacility.adBlue.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[StationFacility.changingTable.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[StationFacility.ev.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // The field is set only after every guarded entry has been attempted.
        $SwitchMap$dk$shape$okstationskit$entities$StationFacility = is;
    }
}
