/*
 * Declares the Retrofit POST to OpenPumpPspPaymentMethod, sending the request DTO as body and
 * returning a call for the response DTO.
 */
package torsaria.flowcomponents.station.pump.psp.network

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PSPPumpRetrofitService {

    @POST("OpenPumpPspPaymentMethod")
    fun openPump(
        @Body request: PSPOpenPumpRequestDTO
    ): Call<PSPOpenPumpResponseDTO>

}
