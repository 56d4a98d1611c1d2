/*
 * Declares the HTTP endpoints as a Retrofit interface: Retrofit builds the implementation at
 * runtime, and each method returns an unexecuted Call whose request body is serialized from the
 * @Body argument by the converter set on the Retrofit instance. Paths have no leading slash, so
 * they resolve relative to that instance's base URL. Several methods are overloads that differ
 * only in request type, so the declared type of the argument picks the endpoint and the response
 * type.
 */
package torsaria.HTTP.service

import dk.brarono.okservicetimekit.AppServerTimeResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import torsaria.HTTP.ParkingExtendRequest
import torsaria.HTTP.ParkingStartRequest
import torsaria.HTTP.ParkingStartRequestPaymentCard
import torsaria.HTTP.ParkingStopRequest
import torsaria.flowcomponents.ParkingStartResponse
import torsaria.flowcomponents.ParkingStopRequestResponse
import torsaria.flowcomponents.parking.extend.ParkingExtendResponse
import torsaria.flowcomponents.station.wash.http.StartWashOKCardRequestV4
import torsaria.flowcomponents.station.wash.http.StartWashOKGiftCardRequestV4
import torsaria.flowcomponents.station.wash.http.StartWashPaymentCardRequest
import torsaria.flowcomponents.station.wash.http.StartWashPaymentCardResultWrapper
import torsaria.flowcomponents.station.wash.http.StartWashResultWrapperV4
import torsaria.flowcomponents.station.wash.http.StopWashRequest
import torsaria.flowcomponents.station.wash.http.StopWashResultWrapper
import torsaria.flowcomponents.station.wash.http.WashProductsRequestV3
import torsaria.flowcomponents.station.wash.http.WashProductsRequestV4
import torsaria.flowcomponents.station.wash.http.WashProductsResultWrapperV3
import torsaria.flowcomponents.station.wash.http.WashProductsResultWrapperV4
import torsaria.flowcomponents.station.wash.http.WashStatusRequest
import torsaria.flowcomponents.station.wash.http.WashStatusResultResponse
import torsaria.parking.ParkingAreaPriceRequest
import torsaria.parking.ParkingExtendPriceRequest
import torsaria.parking.ParkingExtendPriceResultResponse
import torsaria.parking.ParkingPriceRequest
import torsaria.parking.ParkingPriceResultResponse
import torsaria.parking.ParkingServerTimeResultResponse
import torsaria.pump.ClosePumpRequest
import torsaria.pump.ClosePumpResultResponse
import torsaria.pump.OpenPumpMobilePayRequest
import torsaria.pump.OpenPumpOKCardRequest
import torsaria.pump.OpenPumpOKGiftCardRequest
import torsaria.pump.OpenPumpPaymentCardRequest
import torsaria.pump.OpenPumpResultResponse
import torsaria.pump.OpenPumpResultResponseMobilePay
import torsaria.pump.OpenPumpResultResponsePaymentCard
import torsaria.transaction.TransactionRequest
import torsaria.transaction.TransactionResultResponse

/**
 *
 * Service interface for the REST API.
 *
 */
@Suppress("unused")
interface TorsaRiaServiceInterface {
    /**
     * The only GET here; it takes no body, so the request carries just the path.
     */
    @GET("HentAppServiceTid")
    fun appServerTime(): Call<AppServerTimeResponse>

    @POST("AnnullerAabnStanderV3")
    fun closePump(@Body closePumpRequest: ClosePumpRequest): Call<ClosePumpResultResponse>

    @POST("OpdaterParkeringSluttid")
    fun extendParking(@Body parkingExtendRequest: ParkingExtendRequest): Call<ParkingExtendResponse>

    /**
     * This overload and the next post to the same path with different body types and the same
     * response type; Kotlin overload resolution on the argument's declared type decides which body
     * shape is sent.
     */
    @POST("AabnStanderV3")
    fun legacyOpenPump(@Body openPumpRequest: OpenPumpOKCardRequest): Call<OpenPumpResultResponse>

    @POST("AabnStanderV3")
    fun legacyOpenPump(@Body openPumpRequest: OpenPumpOKGiftCardRequest): Call<OpenPumpResultResponse>

    /**
     * The payment card variant uses its own path and returns a distinct response type, unlike the
     * two overloads above.
     */
    @POST("AabnStanderBetalingskort")
    fun legacyOpenPump(@Body openPumpRequest: OpenPumpPaymentCardRequest): Call<OpenPumpResultResponsePaymentCard>

    /**
     * This overload and the next share one path and one wrapper type and differ only in body type;
     * the payment card variant below has a separate path and wrapper.
     */
    @POST("StartVaskehalOkKortV4")
    fun legacyStartWash(@Body startWashRequest: StartWashOKCardRequestV4): Call<StartWashResultWrapperV4>

    @POST("StartVaskehalOkKortV4")
    fun legacyStartWash(@Body startWashRequest: StartWashOKGiftCardRequestV4): Call<StartWashResultWrapperV4>

    @POST("StartVaskehalBetalingskortV2")
    fun legacyStartWash(@Body startWashRequest: StartWashPaymentCardRequest): Call<StartWashPaymentCardResultWrapper>

    @POST("AabnStanderMobilePayV3")
    fun openPump(@Body openPumpRequest: OpenPumpMobilePayRequest): Call<OpenPumpResultResponseMobilePay>

    /**
     * Shares its path with parkingPrice below; both decode into ParkingPriceResultResponse and
     * differ only in the request type that is serialized.
     */
    @POST("BeregnParkeringPris")
    fun parkingAreaPrice(@Body parkingAreaPriceRequest: ParkingAreaPriceRequest): Call<ParkingPriceResultResponse>

    @POST("BeregnParkeringNySluttidPris")
    fun parkingExtendPrice(@Body parkingExtendPriceRequest: ParkingExtendPriceRequest): Call<ParkingExtendPriceResultResponse>

    @POST("BeregnParkeringPris")
    fun parkingPrice(@Body parkingPriceRequest: ParkingPriceRequest): Call<ParkingPriceResultResponse>

    @POST("HentParkeringServiceTid")
    fun parkingServerTime(): Call<ParkingServerTimeResultResponse>

    @POST("StartParkeringOkKort")
    fun startParking(@Body parkingStartRequest: ParkingStartRequest): Call<ParkingStartResponse>

    @POST("StartParkeringBetalingskort")
    fun startParkingPaymentCard(@Body parkingStartRequest: ParkingStartRequestPaymentCard): Call<ParkingStartResponse>

    @POST("AfslutParkering")
    fun stopParking(@Body parkingStopRequest: ParkingStopRequest): Call<ParkingStopRequestResponse>

    @POST("StopVaskehal")
    fun stopWash(@Body startWashRequest: StopWashRequest): Call<StopWashResultWrapper>

    /**
     * A Retrofit Call can be executed only once, so a caller that repeats this request must clone
     * the Call or ask for a new one each time.
     */
    @POST("PollForTankningKvitteringV2")
    fun transaction(@Body transactionRequest: TransactionRequest): Call<TransactionResultResponse>

    /**
     * The V3 and V4 overloads reach different paths and return different wrappers, chosen by
     * whether a WashProductsRequestV3 or a WashProductsRequestV4 is passed.
     */
    @POST("HentVaskehalVaskeproduktListeV3")
    fun washProducts(@Body washProductsRequest: WashProductsRequestV3): Call<WashProductsResultWrapperV3>

    @POST("HentVaskehalVaskeproduktListeV4")
    fun washProducts(@Body washProductsRequest: WashProductsRequestV4): Call<WashProductsResultWrapperV4>

    @POST("HentVaskehalStatus")
    fun washStatus(@Body washStatusRequest: WashStatusRequest): Call<WashStatusResultResponse>
}
