package app.map;

import kotlin.NoWhenBranchMatchedException;

public abstract class MapItem {

    /**
     * Only StationPointOfInterest and ChargingLocationItem have ids; any other subclass makes this
     * throw NoWhenBranchMatchedException.
     */
    public final String getId() {
        if (this instanceof StationPointOfInterest){
            return String.valueOf(((StationPointOfInterest) this).station.getId());
        }
        else if (this instanceof ChargingLocationItem){
            return ((ChargingLocationItem) this).chargingLocation.locationId.value;
        }
        else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
