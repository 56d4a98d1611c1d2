/*
 * Pairs a parking session with its numeric status, which defaults to active.
 */
package dk.brarono.parkingkit.entities

data class LocalParkingSession (
    val parkingSession: ParkingSession,
    val status: Int = ParkingSessionStatus.active.rawValue
)
