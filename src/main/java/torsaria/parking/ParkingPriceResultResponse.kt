/*
 * Gson wrapper for a parking price result, with the same shape as the extension price result.
 */
package torsaria.parking

import com.google.gson.annotations.SerializedName
import dk.brarono.parkingkit.entities.ParkingPrice

data class ParkingPriceResultResponse(
        @SerializedName("ParkeringService_ParkeringPrisBeregning") val parkingPrice: ParkingPrice
)
