/*
 * Retrofit interface that posts the request as the body to StartWashPspPaymentMethod, resolved
 * against the client's base URL, and yields a StartWashResult.
 */
package torsaria.flowcomponents.station.wash.psp.network

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import torsaria.flowcomponents.station.wash.http.StartWashResult

interface PSPWashRetrofitService {
    @POST("StartWashPspPaymentMethod")
    fun startWash(@Body pspStartWashRequestDTO: PSPStartWashRequestDTO): Call<StartWashResult>
}
