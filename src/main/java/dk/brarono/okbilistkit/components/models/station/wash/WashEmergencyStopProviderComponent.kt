/*
 * Resolves the phone number to call for an emergency stop at a given wash hall. The station is
 * fetched inside an async block, and the returned promise resolves later. A hall's own phone
 * number is preferred; otherwise the station's washHallPhoneNumber is used. The promise fails only
 * when the station lookup yields no value.
 */
package dk.brarono.okbilistkit.components.models.station.wash

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okstationskit.models.OKStationsComponentProtocol

internal class WashEmergencyStopProviderComponent constructor(
    private val stationComponent: OKStationsComponentProtocol
) : Component(), WashEmergencyStopProviderInterface {

    override fun emergencyStopPhoneNumberFor(stationId: Int, washHallId: Int): Promise<String, Throwable, Any?> {
        val promise: Promise<String, Throwable, Any?> = Promise()

        async {
            val station = stationComponent.okStationWith(stationId).waitForResult().valueOrNull
            // Halls are matched on their number field against washHallId, and the first match
            // wins. A null station or hall list gives null here.
            val washHall = station?.washHalls?.find { it.number == washHallId }
            if (station != null && washHall != null) {
                val phone = washHall.phoneNumber
                if (phone != null) {
                    promise.returnValue(phone)
                } else {
                    promise.returnValue(station.washHallPhoneNumber)
                }
            } else if (station != null) {
                promise.returnValue(station.washHallPhoneNumber)
            } else {
                // The plain Exception carries no message or cause.
                promise.returnError(Exception())
            }
        }

        return promise
    }
}
