/*
 * Picks a marker status for a charging location from its nullable flags, falling back to Default
 * when the data is unknown.
 */
package shape.dk.okbil.pages.find.ev_charging.entities

import dk.brarono.evcharging.shared.entities.EVChargingLocation

fun EVChargingLocation.getEVMarkerItemStatus(): EVMarkerItemStatus {
    return when {
        hasReceivedConnectorStatuses != true -> EVMarkerItemStatus.Default
        // Out of order is checked before availability, so a location that is out of order and has
        // free connectors shows OutOfOrder; null availability falls through to Default.
        outOfOrder == true -> EVMarkerItemStatus.OutOfOrder
        hasAvailableConnectors == true -> EVMarkerItemStatus.Available
        hasAvailableConnectors == false -> EVMarkerItemStatus.Unavailable
        else -> EVMarkerItemStatus.Default
    }
}
