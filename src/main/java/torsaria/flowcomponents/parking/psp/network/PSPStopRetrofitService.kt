/*
 * Declares the Retrofit endpoint that stops PSP parking: a POST to StopParkingPspPaymentMethod
 * that sends the stop request DTO as its body and returns a Call.
 */
package torsaria.flowcomponents.parking.psp.network

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import torsaria.flowcomponents.parking.psp.stop.PSPStopParkingRequestDTO
import torsaria.flowcomponents.parking.psp.stop.PSPStopParkingResponseDTO

interface PSPStopRetrofitService {

    /**
     * API call to stopParking.
     *
     * @return the corresponding Call object
     */
    @POST("StopParkingPspPaymentMethod")
    fun stopParking(@Body request: PSPStopParkingRequestDTO): Call<PSPStopParkingResponseDTO>
}
