/*
 * Lookup failures as a HandleableException: noVehicles or notFound, each a singleton.
 */
package dk.brarono.okdevicekit.model.vehicles

import dk.brarono.handleable.exception.HandleableException

sealed class VehiclesLookupError : HandleableException() {
    object noVehicles : VehiclesLookupError()
    object notFound : VehiclesLookupError()
}
