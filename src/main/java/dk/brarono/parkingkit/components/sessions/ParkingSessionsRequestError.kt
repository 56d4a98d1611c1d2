/*
 * Defines the errors a parking sessions request can fail with; the invalid-response case carries
 * its own message.
 */
package dk.brarono.parkingkit.components.sessions

import dk.brarono.handleable.exception.HandleableException

sealed class ParkingSessionsRequestError : HandleableException() {
    class unknown() : ParkingSessionsRequestError()
    class InvalidParkingSessionResponse(override val message: String): ParkingSessionsRequestError() {
        /**
         * Returns the message given at construction as the message for handlers to show.
         */
        override fun getErrorMessage(): String {
            return message
        }
    }
}
