/*
 * Enumerates the states a charging-location request can report; only ERROR carries data, an error
 * code string, while the others are singleton objects.
 */
package dk.brarono.evcharging.remote.model.locations.location_request_watcher

sealed class EVChargingLocationRequestEvent {

    data object IDLE: EVChargingLocationRequestEvent()

    data object LOADING: EVChargingLocationRequestEvent()

    data class ERROR(val errorCode: String): EVChargingLocationRequestEvent()

    data object SUCCESS: EVChargingLocationRequestEvent()

    data object CANCEL: EVChargingLocationRequestEvent()

    data object RETRY: EVChargingLocationRequestEvent()
}
