/*
 * Builds and sends the request that starts a MobilePay-paid parking session, returning either the
 * service response or a narrowed error. The order method combines its arguments with the vehicle
 * position given at construction and a freshly awaited user location. It serializes the price with
 * the shared Gson instance, runs the service call on the injected IO dispatcher through both
 * network error handlers, and folds any failure into the order error type via mapResponseError.
 */
package torsaria.HTTP

import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.NetworkingCoroutines
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import kotlinx.coroutines.CoroutineDispatcher
import torsaria.definitions.UserLocationPoint
import torsaria.flowcomponents.ParkingProduct
import torsaria.flowcomponents.UserLocationComponentProtocol
import torsaria.flowcomponents.mobilepay.network.PSPMobilePayPaymentService
import torsaria.flowcomponents.mobilepay.network.parking.InitiateMobilePayParkingResponse
import torsaria.flowcomponents.mobilepay.network.parking.MobilePayInitiateParkingRequest
import torsaria.flowcomponents.mobilepay.order.parking.MobilePayParkingOrderRequestError
import torsaria.flowcomponents.mobilepay.order.parking.MobilePayParkingOrderRequestProtocol

class MobilePayParkingOrderRequestComponent(
    private val pspMobilePayPaymentService: PSPMobilePayPaymentService,
    private val apiErrorHandler: NetworkErrorHandler,
    private val requestErrorHandler: NetworkErrorHandler2,
    private val userLocationComponent: UserLocationComponentProtocol,
    private val ioDispatcher: CoroutineDispatcher,
    private val vehicleLocation: VehicleLocationPoint?,
) : Component(), MobilePayParkingOrderRequestProtocol {

    /**
     * Used only to turn parkingProductPrice into the JSON string sent to the server; any Date
     * field in it is written with this pattern, where Z yields a numeric zone offset such as
     * +0100.
     */
    private var gson: Gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        .create()

    /**
     * Success values pass through unchanged; a defined API error keeps only its code2, and every
     * other error kind becomes unknown, so messages and handled flags from the network layer are
     * not carried over.
     */
    private fun <T> mapResponseError(
        result: Result2<T, APIDictionaryComponentError>,
    ): Result2<T, MobilePayParkingOrderRequestError> {
        return when (result) {
            is Result.Success -> result
            is Result.Error -> Result2.Error(
                when (val error = result.error) {
                    is APIDictionaryComponentError.definedApiError ->
                        MobilePayParkingOrderRequestError.definedAPIError(error.code2)

                    else ->
                        MobilePayParkingOrderRequestError.unknown
                }
            )
        }
    }

    override suspend fun order(
        mobilePayToken: String,
        appRedirectUrl: String,
        coopMembershipId: Int?,
        parkingProduct: ParkingProduct
    ): Result2<InitiateMobilePayParkingResponse, MobilePayParkingOrderRequestError> {
        // Waits for the location component's result, passing 5.0 as the wait bound; when no value
        // comes back, userLocation ends up null.
        val location = userLocationComponent.location().waitForResult(5.0)
        // If the vehicle or user location is null, the safe-call toString() yields the text
        // "null", which is what the server receives in those coordinate fields.
        val userLocation = location?.valueOrNull as UserLocationPoint?
        val request = MobilePayInitiateParkingRequest(
            cardToken = mobilePayToken,
            vehicleToken = parkingProduct.vehicle.id,
            paymentMethod = "MobilePay",
            customerParkingPriceCalculationJson = gson.toJson(parkingProduct.parkingProductPrice),
            vehicleWgs84Latitude = vehicleLocation?.latitude.toString(),
            vehicleWgs84Longitude = vehicleLocation?.longitude.toString(),
            parkingInitiatedWgs84Latitude = userLocation?.latitude.toString(),
            parkingInitiatedWgs84Longitude = userLocation?.longitude.toString(),
            isFreeParkingUsed = parkingProduct.didUseFreeMinutes,
            parkingPrice = parkingProduct.parkingProductPrice.priceTotal,
            // app's own URL scheme, picked by flavour and build type
            alternativeReturnUrl = (
                if (hb_2.d()) {
                    if (hb_2.f()) {
                        "exampleappconsumer"
                    } else if (hb_2.g()) {
                        "exampleappconsumerinhouse"
                    } else {
                        hb_2.e()
                        "exampleappconsumerdebug"
                    }
                } else if (hb_2.f()) {
                    "exampleappbusiness"
                } else if (hb_2.g()) {
                    "exampleappbusinessinhouse"
                } else {
                    hb_2.e()
                    "exampleappbusinessdebug"
                }
            ) + "://reepay-redirect"
        )
        // executeSuspend runs the service call on ioDispatcher with both handlers attached,
        // toResult turns its outcome into a Result2, and mapResponseError then narrows the error
        // side to MobilePayParkingOrderRequestError.
        return mapResponseError(
            NetworkingCoroutines.toResult(
                NetworkingCoroutines.executeSuspend(
                    dispatcher = ioDispatcher,
                    handle = requestErrorHandler,
                    handle1 = apiErrorHandler,
                    block = {
                        pspMobilePayPaymentService.initiateStartParking(request)
                    }
                )
            )
        )
    }

    interface Factory {
        /**
         * Only the vehicle location varies per instance; passing null makes the request carry
         * "null" vehicle coordinates.
         */
        fun create(vehicleLocation: VehicleLocationPoint?): MobilePayParkingOrderRequestComponent
    }
}
