/*
 * Serializable response wrapping a list of parked vehicles, plus a factory that fills it with
 * generated entries.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.request

import kotlinx.serialization.Serializable

@Serializable
data class ParkVehicleResponse(
    val parkedVehicles: List<ParkedVehicleDTO>,
) {
    companion object {
        fun random(): ParkVehicleResponse {
            // Always builds exactly ten entries, one per ParkedVehicleDTO.random() call.
            return ParkVehicleResponse(List(10) { ParkedVehicleDTO.random() })
        }
    }
}
