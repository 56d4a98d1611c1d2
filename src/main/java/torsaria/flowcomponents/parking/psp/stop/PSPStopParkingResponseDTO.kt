/*
 * Stop reply that holds the parsed ParkingStopResponse under json.
 */
package torsaria.flowcomponents.parking.psp.stop

import torsaria.definitions.ParkingStopResponse

data class PSPStopParkingResponseDTO(
    val json: ParkingStopResponse
)
