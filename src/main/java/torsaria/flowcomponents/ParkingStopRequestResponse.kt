/*
 * Gson target for a parking-stop reply, read from the "ParkeringService_Parkering" field.
 */
package torsaria.flowcomponents

import com.google.gson.annotations.SerializedName

import torsaria.definitions.ParkingStopResponse

data class ParkingStopRequestResponse(
    @SerializedName("ParkeringService_Parkering")
    val parkingSession: ParkingStopResponse
)
