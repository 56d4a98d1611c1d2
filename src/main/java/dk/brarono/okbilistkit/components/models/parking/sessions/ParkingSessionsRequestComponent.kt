/*
 * Fetches a device's ongoing parking sessions from the API and maps each returned session into a
 * LocalParkingSession. The request result is awaited inside promiseAsync. A request error, a
 * missing body, or any session the mapper rejects each cause the whole promise to reject.
 */
package dk.brarono.okbilistkit.components.models.parking.sessions

import app.network.retrofit.RetroPromise
import api.ApiComponent
import app.parking.session.ParkingSessionMapper
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.parkingkit.components.sessions.ParkingSessionsRequestComponentProtocol
import dk.brarono.parkingkit.components.sessions.ParkingSessionsRequestError
import dk.brarono.parkingkit.entities.LocalParkingSession
import torsaria.definitions.ParkingSessionStatus

class ParkingSessionsRequestComponent(val apiComponent: OkWrapper) : ApiComponent(), ParkingSessionsRequestComponentProtocol {
    override fun ongoingParkingSessions(deviceId: String): Promise<List<LocalParkingSession>, Throwable, Any?> = promiseAsync {
        val result = request<ParkingSessionsResponse>(apiComponent.retrieveParkingSessions(ParkingSessionsRequest(deviceId)))

        when {
            // Any request error becomes unknown, and the original error is not passed on.
            result.errorOrNull != null -> error(ParkingSessionsRequestError.unknown())
            else -> {
                val value = result.valueOrNull
                if (value != null) {
                    return@promiseAsync success(value.sessions
                            .map {
                                try {
                                    // Each mapped session gets the active status raw value,
                                    // whatever the response contains.
                                    LocalParkingSession(ParkingSessionMapper.toParkingSession(it), ParkingSessionStatus.active.rawValue)
                                } catch (err: IllegalArgumentException) {
                                    // A non-local return out of the map lambda. One session that
                                    // throws IllegalArgumentException fails the whole list, with
                                    // that session and the message in the error.
                                    return@promiseAsync error(ParkingSessionsRequestError.InvalidParkingSessionResponse("Session: $it, Error: ${err.message}"))
                                }
                            })
                }
                // Reached when the response carried no error but also no value.
                return@promiseAsync error(ParkingSessionsRequestError.unknown())
            }
        }
    }

    /**
     * Declares the network call that sends the request and returns a RetroPromise.
     */
    interface RetrieveParkingSessions {
        fun retrieveParkingSessions(parkingSessionsRequest: ParkingSessionsRequest): RetroPromise
    }
}
