/*
 * Wraps the parking session response from the extend call and hands it on, unchanged, as the
 * flow's ParkingExtendResponse.
 */
package torsaria.flowcomponents.parking.psp.extend

import dk.brarono.parkingkit.network.ParkingSessionResponse
import kotlinx.serialization.Serializable
import torsaria.flowcomponents.parking.extend.ParkingExtendResponse

@Serializable
data class PSPParkingExtendResponseDTO(val json: ParkingSessionResponse) {
    fun toParkingExtendResponse(): ParkingExtendResponse {
        return ParkingExtendResponse(json)
    }
}
