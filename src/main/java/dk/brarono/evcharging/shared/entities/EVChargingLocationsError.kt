/*
 * A sealed set of singleton HandleableException subtypes, so a when over them needs no else
 * branch.
 */
package dk.brarono.evcharging.shared.entities

import dk.brarono.handleable.exception.HandleableException

sealed class EVChargingLocationsError : HandleableException() {
    object generic : EVChargingLocationsError()

    object featureDisabled : EVChargingLocationsError()

    object apiError : EVChargingLocationsError()
}
