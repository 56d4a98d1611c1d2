/*
 * Three singleton Exception cases; because the class is sealed, a when over them can be
 * exhaustive.
 */
package dk.brarono.evcharging.shared.entities.errors

sealed class EVChargingStatusError : Exception() {
    object featureDisabled : EVChargingStatusError()
    object invalidatedCache : EVChargingStatusError()
    object generic : EVChargingStatusError()
}
