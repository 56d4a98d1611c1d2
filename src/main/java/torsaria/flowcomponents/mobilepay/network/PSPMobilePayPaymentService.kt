/*
 * Declares a Retrofit interface of suspend POST calls for mobile payment purchases of pump, wash
 * and parking products. Each method sends its request object as the body to a path resolved
 * against the Retrofit base URL and returns the converted reply. Pump and wash each have an
 * initiate call and a follow-up open or start call, while parking adds initiate-update, update and
 * stop calls.
 */
package torsaria.flowcomponents.mobilepay.network

import retrofit2.http.Body
import retrofit2.http.POST
import torsaria.flowcomponents.mobilepay.network.parking.InitiateMobilePayParkingResponse
import torsaria.flowcomponents.mobilepay.network.parking.MobilePayInitiateParkingRequest
import torsaria.flowcomponents.mobilepay.network.parking.MobilePayInitiateUpdateParkingRequest
import torsaria.flowcomponents.mobilepay.network.parking.MobilePayInitiateUpdateParkingResponse
import torsaria.flowcomponents.mobilepay.network.parking.MobilePayStartParkingRequest
import torsaria.flowcomponents.mobilepay.network.parking.MobilePayStartParkingResponse
import torsaria.flowcomponents.mobilepay.network.parking.MobilePayStopParkingRequest
import torsaria.flowcomponents.mobilepay.network.parking.MobilePayStopParkingResponse
import torsaria.flowcomponents.mobilepay.network.parking.MobilePayUpdateParkingRequest
import torsaria.flowcomponents.mobilepay.network.parking.MobilePayUpdateParkingResponse

interface PSPMobilePayPaymentService {

    /**
     * Pump and wash initiation share the InitiateMobilePayResponse type, while each parking call
     * has its own reply type.
     */
    @POST("InitiatePumpPspOneOffPayment")
    suspend fun initiatePump(@Body request: MobilePayInitiatePumpRequest): InitiateMobilePayResponse

    @POST("InitiateWashPspOneOffPayment")
    suspend fun initiateWash(@Body request: MobilePayInitiateWashRequest): InitiateMobilePayResponse

    @POST("InitiateStartParkingPspOneOffPayment")
    suspend fun initiateStartParking(@Body request: MobilePayInitiateParkingRequest): InitiateMobilePayParkingResponse

    @POST("InitiateUpdateParkingPspOneOffPayment")
    suspend fun initiateUpdateParking(@Body request: MobilePayInitiateUpdateParkingRequest): MobilePayInitiateUpdateParkingResponse

    @POST("OpenPumpPspOneOffPayment")
    suspend fun openPump(@Body request: MobilePayOpenPumpRequest): MobilePayOpenPumpResponse

    /**
     * Its reply carries the purchase reference, the wash polling settings and the purchase token.
     */
    @POST("StartWashPspOneOffPayment")
    suspend fun startWash(@Body request: MobilePayStartWashRequest): MobilePayStartWashResponse

    @POST("StartParkingPspOneOffPayment")
    suspend fun startParking(@Body request: MobilePayStartParkingRequest): MobilePayStartParkingResponse

    @POST("UpdateParkingPspOneOffPayment")
    suspend fun updateParking(@Body request: MobilePayUpdateParkingRequest): MobilePayUpdateParkingResponse

    /**
     * Because the return type is the body itself, a non-2xx status makes the call throw rather
     * than return.
     */
    @POST("StopParkingPspOneOffPayment")
    suspend fun stopParking(@Body request: MobilePayStopParkingRequest): MobilePayStopParkingResponse
}
