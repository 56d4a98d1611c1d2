/*
 * Holds a table, filled once at class load, that turns an AtStationState ordinal into a switch
 * case number. atStation gives 1, notAtStation gives 2, and any other constant gives 0.
 */
package products;

import dk.brarono.okbilistkit.entities.station.AtStationState;

public abstract class AtStationStateMap {
    public static final int[] $SwitchMap$dk$shape$okbilistkit$entities$station$AtStationState;

    // Maps each state's ordinal to its switch case index
    static {
        int[] ordinals = new int[AtStationState.values().length];
        // A missing constant raises NoSuchFieldError, which is swallowed so that its slot stays 0.
        try {
            ordinals[AtStationState.atStation.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[AtStationState.notAtStation.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$dk$shape$okbilistkit$entities$station$AtStationState = ordinals;
    }
}
