/*
 * Gson target for a parking-start reply, reading the session from the "ParkeringService_Parkering"
 * field.
 */
package torsaria.flowcomponents

import com.google.gson.annotations.SerializedName

import dk.brarono.parkingkit.network.ParkingSessionResponse

data class ParkingStartResponse(
    @SerializedName("ParkeringService_Parkering")
    val parkingSessionResponse: ParkingSessionResponse)
