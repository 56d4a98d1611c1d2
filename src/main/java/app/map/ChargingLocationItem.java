/*
 * Map item wrapping one EV charging location; MapItem.getId uses that location's id value as the
 * item id.
 */
package app.map;

import dk.brarono.evcharging.shared.entities.EVChargingLocation;

public final class ChargingLocationItem extends MapItem {

    public final EVChargingLocation chargingLocation;

    public ChargingLocationItem(EVChargingLocation chargingLocation) {
        this.chargingLocation = chargingLocation;
    }
}
