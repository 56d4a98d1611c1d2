/*
 * Handleable lookup failure, with notFound as its only case.
 */
package dk.brarono.parkingkit.components.sessions

import dk.brarono.handleable.exception.HandleableException

sealed class ParkingSessionsLookupError : HandleableException() {

    class notFound : ParkingSessionsLookupError()
}
