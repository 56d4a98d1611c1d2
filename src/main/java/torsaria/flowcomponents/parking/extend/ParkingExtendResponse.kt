/*
 * Gson-mapped extend reply holding the parking session under the ParkeringService_Parkering key; a
 * missing key leaves it null.
 */
package torsaria.flowcomponents.parking.extend

import com.google.gson.annotations.SerializedName
import dk.brarono.parkingkit.network.ParkingSessionResponse

data class ParkingExtendResponse (
    @SerializedName("ParkeringService_Parkering")
    override val parkingSessionResponse: ParkingSessionResponse?
): ParkingExtendInterface
