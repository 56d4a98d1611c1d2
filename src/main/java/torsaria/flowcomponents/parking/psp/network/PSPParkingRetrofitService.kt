package torsaria.flowcomponents.parking.psp.network

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import torsaria.flowcomponents.parking.psp.extend.PSPParkingExtendRequestDTO
import torsaria.flowcomponents.parking.psp.extend.PSPParkingExtendResponseDTO
import torsaria.flowcomponents.parking.psp.start.PSPStartParkingRequestDTO
import torsaria.flowcomponents.parking.psp.start.PSPStartParkingResponseDTO

/**
 * Endpoint paths are relative and resolve against the base URL of the Retrofit instance that
 * creates this service.
 */
interface PSPParkingRetrofitService {
    /**
     * API call to extendParking.
     *
     * @return the corresponding [Call] object
     */
    @POST("UpdateParkingPspPaymentMethod")
    fun extendParking(@Body request: PSPParkingExtendRequestDTO): Call<PSPParkingExtendResponseDTO>

    /**
     * API call to startParkingPaymentCard.
     *
     * @return the corresponding [Call] object
     */
    @POST("StartParkingPspPaymentMethod")
    fun startParkingPaymentCard(@Body request: PSPStartParkingRequestDTO): Call<PSPStartParkingResponseDTO>

}
