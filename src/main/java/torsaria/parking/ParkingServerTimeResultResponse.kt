/*
 * Outer Gson wrapper whose result key nests the server time response.
 */
package torsaria.parking

import com.google.gson.annotations.SerializedName

data class ParkingServerTimeResultResponse(
        @SerializedName("HentParkeringServiceTidResult") val response: ParkingServerTimeResponse
)
