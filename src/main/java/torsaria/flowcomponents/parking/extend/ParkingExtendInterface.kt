/*
 * Exposes an optional parking session response to implementers of the extension flow.
 */
package torsaria.flowcomponents.parking.extend

import dk.brarono.parkingkit.network.ParkingSessionResponse

interface ParkingExtendInterface {
    val parkingSessionResponse: ParkingSessionResponse?
}
