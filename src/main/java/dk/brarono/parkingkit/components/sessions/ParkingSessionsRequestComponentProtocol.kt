package dk.brarono.parkingkit.components.sessions

import dk.brarono.componentkit3.Promise

interface ParkingSessionsRequestComponentProtocol {
    /**
     * The result arrives through the Promise, whose payload type this signature does not declare.
     */
    fun ongoingParkingSessions(deviceId: String): Promise<Any?, Throwable, Any?>
}
