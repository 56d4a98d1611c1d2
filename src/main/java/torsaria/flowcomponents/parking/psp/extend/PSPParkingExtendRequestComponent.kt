/*
 * Sends a parking-extension request on an IO coroutine and returns a Promise straight away, which
 * is resolved once the call finishes. The price is encoded to JSON and sent with its total and
 * both tokens. A successful body becomes a parking extend response. Errors are turned into
 * ParkingRequestError values before the Promise is resolved.
 */
package torsaria.flowcomponents.parking.psp.extend

import api.requestCall
import coroutines.AppCoroutineScopeProvider
import coroutines.CoroutineScopeHolder
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import torsaria.flowcomponents.parking.psp.network.PSPParkingRetrofitService

class PSPParkingExtendRequestComponent(
    private val service: PSPParkingRetrofitService,
    private val appCoroutineScopeProvider: AppCoroutineScopeProvider
) : PSPParkingExtendRequestComponentProtocol {

    /**
     * The cast requires the injected provider to also implement CoroutineScopeHolder, or
     * construction throws ClassCastException; launched work lives in that scope, not the caller's.
     */
    private val coroutineScope: CoroutineScope =
        (appCoroutineScopeProvider as CoroutineScopeHolder).scope

    override fun extendParking(
        cardToken: String,
        parkingSessionToken: String,
        price: ParkingPrice
    ): Promise<Any?, Throwable, Any?> {
        // Returned before the request runs; callers get the outcome only when returnResult is
        // reached inside the coroutine.
        val rt = Promise<Any?, Throwable, Any?>()
        coroutineScope.launch(Dispatchers.IO) {
            // The whole price object is sent as a JSON string, while its priceTotal also goes as a
            // separate number.
            val serializedPrice = Json.encodeToString(ParkingPrice.serializer(), price)
            val requestDTO = PSPParkingExtendRequestDTO(
                cardToken = cardToken,
                parkingToken = parkingSessionToken,
                parkingPrice = price.priceTotal,
                json = serializedPrice
            )
            val call = service.extendParking(requestDTO)
            // requestCall runs the call; only a success body is converted, while errors and
            // cancellation pass through unchanged.
            val response = when (val result = requestCall(call)) {
                is Result.Success -> Result.success(result.value.toParkingExtendResponse())
                is Result.Error -> Result.error(result.error)
                is Result.Cancelled -> Result.Cancelled
            }
            // The server's defined error keeps its code and message, as the card extension's
            // request reports it; any other failure is reported as an unknown parking error
            val mapped = when (response) {
                is Result.Success -> Result.success(response.value)
                is Result.Error -> Result.error((response.error as? APIDictionaryComponentError.definedApiError)?.let { error ->
                    (ParkingRequestError.definedError(error.code2) as ParkingRequestError).apply { isHandled = error.isHandled; errorMessage = error.errorMessage; code = error.code }
                } ?: ParkingRequestError.unknownError())
                is Result.Cancelled -> Result.Cancelled
            }
            // Cancellation is forwarded as Cancelled, so callers must handle it as well as success
            // and error.
            rt.returnResult(mapped)
        }
        return rt
    }
}
