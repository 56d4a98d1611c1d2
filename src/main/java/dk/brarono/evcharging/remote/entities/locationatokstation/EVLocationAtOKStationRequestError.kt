/*
 * Closes the set of failures a location-at-station request can report, so a `when` over them can
 * be exhaustive.
 */
package dk.brarono.evcharging.remote.entities.locationatokstation

import dk.brarono.handleable.exception.HandleableException

sealed class EVLocationAtOKStationRequestError : HandleableException() {
    class definedAPIError(code : Int) : EVLocationAtOKStationRequestError()

    object notModified: EVLocationAtOKStationRequestError()

    object undefined : EVLocationAtOKStationRequestError()
}
