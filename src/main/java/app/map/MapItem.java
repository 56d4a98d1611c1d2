/*
 * Gives each map item a string id by its concrete type: a station's id turned into text, or a
 * charging location's id value. Any other subclass makes getId throw NoWhenBranchMatchedException.
 */
package app.map;

import kotlin.NoWhenBranchMatchedException;

public abstract class MapItem {

    public final String getId() {
        if (this instanceof StationPointOfInterest){
            return String.valueOf(((StationPointOfInterest) this).getStation().getId());
        }
        else if (this instanceof ChargingLocationItem){
            return ((ChargingLocationItem) this).chargingLocation.getLocationId().getValue();
        }
        else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
