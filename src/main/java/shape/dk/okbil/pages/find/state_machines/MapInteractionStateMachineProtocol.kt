/*
 * Provides extension helpers that run a callback with the payload of a sealed state only when it
 * is in its selected or available case. Every other case falls into an empty else branch and does
 * nothing, so callers can skip writing their own when.
 */
package shape.dk.okbil.pages.find.state_machines

import app.location2.GeoLocation
import dk.brarono.okstationskit.entities.StationProtocol
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem

fun EVMarkerItemSelectionState.withEVChargingLocation(runIfEVMarkerItemSelected: (EVMarkerItem) -> Unit) {
    when (this) {
        is EVMarkerItemSelectionState.selected -> {
            runIfEVMarkerItemSelected(this.evMarkerItem)
        }
        else -> {}
    }
}

/**
 * Passes the userLocation held by the available case to the callback.
 */
fun UserLocationAvailability.withLocation(runIfLocationAvailable: (GeoLocation) -> Unit) {
    when(this) {
        is UserLocationAvailability.available -> {
            runIfLocationAvailable(userLocation)
        }
        else -> {}
    }
}

fun StationSelectionState.withStation(runIfStationSelected: (StationProtocol) -> Unit) {
    when (this) {
        is StationSelectionState.selected -> {
            runIfStationSelected(this.station)
        }
        else -> {}
    }
}
