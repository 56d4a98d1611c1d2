/*
 * Gson wrapper whose single JSON key holds the computed extension price.
 */
package torsaria.parking

import com.google.gson.annotations.SerializedName
import dk.brarono.parkingkit.entities.ParkingPrice

data class ParkingExtendPriceResultResponse(
        @SerializedName("ParkeringService_ParkeringPrisBeregning") val parkingPrice: ParkingPrice
)
