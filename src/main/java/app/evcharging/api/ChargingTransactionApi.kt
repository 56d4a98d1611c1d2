/*
 * Retrofit suspend GET that fetches an EvDataDTO for a charging token placed in the
 * RemoteTransactions path.
 */
package app.evcharging.api

import dk.brarono.appwidgets.network.EvDataDTO
import retrofit2.http.GET
import retrofit2.http.Path

interface ChargingTransactionApi {

    @GET("RemoteTransactions/{chargingToken}")
    suspend fun fetchTransaction(
        @Path("chargingToken") chargingToken: String
    ): EvDataDTO
}
