/*
 * Immutable holder for one LocalParkingSession, with data-class equality and copy.
 */
package app.parking2

import dk.brarono.parkingkit.entities.LocalParkingSession

data class PRPParkingExtendResponse(
    val parkingSession: LocalParkingSession
)
