/*
 * Holds one shared Companion instance and one mutable stationInfo reference, which is null until
 * assigned.
 */
package app.analytics2;

import app.action.NavDestination2;

public final class StationHolder {
    public static final StationHolderCompanion Companion = new StationHolderCompanion();

    public NavDestination2 stationInfo;
}
