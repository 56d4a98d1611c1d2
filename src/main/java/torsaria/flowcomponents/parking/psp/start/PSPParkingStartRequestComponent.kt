/*
 * Starts card-paid parking and returns a Promise at once, without waiting for the network. A
 * coroutine on the IO dispatcher builds the start request and posts it through
 * PSPParkingRetrofitService, then resolves that Promise later. The price goes out twice: as its
 * total and as a JSON encoding of the whole ParkingPrice. The call result then passes through two
 * mappings. The first converts the response body. The second rewrites errors as
 * ParkingRequestError values and passes cancellation through unchanged.
 */
package torsaria.flowcomponents.parking.psp.start

import coroutines.AppCoroutineScopeProvider
import api.requestCall as awaitResult
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import torsaria.flowcomponents.ParkingStartResponse
import torsaria.flowcomponents.parking.psp.network.PSPParkingRetrofitService

class PSPParkingStartRequestComponent(
    private val service: PSPParkingRetrofitService,
    private val appCoroutineScopeProvider: AppCoroutineScopeProvider
): PSPParkingStartRequestComponentProtocol {

    /**
     * Read once at construction, so every start request from this instance is launched in this
     * same scope.
     */
    private val coroutineScope = appCoroutineScopeProvider.scope

    override fun startParkingPaymentCard(
        cardToken: String,
        vehicleId: String,
        vehicleLocationLatitude: Double?,
        vehicleLocationLongitude: Double?,
        userLocationLatitude: Double?,
        userLocationLongitude: Double?,
        price: ParkingPrice,
        freeMinutesUsed: Boolean,
        coopMembershipId: Int?
    ): Promise<*, *, *> {
        val promise = Promise<ParkingStartResponse, Throwable, Any?>()

        // The network work runs off the calling thread, so this method returns the pending promise
        // before the request finishes.
        coroutineScope.launch(Dispatchers.IO) {
            val priceTotal = price.priceTotal
            val extras = Json.encodeToString(
                ParkingPrice.serializer(),
                price
            )
            // Arguments are positional and must match the DTO constructor's order. A null
            // coordinate is sent as an empty string, so a null vehicle latitude becomes "" while
            // 55.6 becomes "55.6".
            val requestDTO = PSPStartParkingRequestDTO(
                cardToken,
                vehicleId,
                priceTotal,
                freeMinutesUsed,
                extras,
                vehicleLocationLatitude?.toString() ?: "",
                vehicleLocationLongitude?.toString() ?: "",
                userLocationLatitude?.toString() ?: "",
                userLocationLongitude?.toString() ?: ""
            )
            val call = service.startParkingPaymentCard(requestDTO)
            // awaitResult suspends until the Retrofit call completes. A successful body is
            // converted to the session response that the promise carries.
            val responseResult = when (val callResult = awaitResult(call)) {
                is Result.Success -> Result.success(callResult.value.toParkingSessionResponse())
                is Result.Error -> Result.error(callResult.error)
                is Result.Cancelled -> Result.Cancelled
            }
            // The server's defined error keeps its code and message, as the card start's request
            // reports it; any other request error is reported as an unknown parking error
            val result = when (responseResult) {
                is Result.Success -> Result.success(responseResult.value)
                is Result.Error -> Result.error((responseResult.error as? APIDictionaryComponentError.definedApiError)?.let { error ->
                    (ParkingRequestError.definedError(error.code2) as ParkingRequestError).apply { isHandled = error.isHandled; errorMessage = error.errorMessage; code = error.code }
                } ?: ParkingRequestError.unknownError())
                is Result.Cancelled -> Result.Cancelled
            }
            // Resolves the promise from the IO thread with a success, a mapped ParkingRequestError
            // or Cancelled.
            promise.returnResult(result)
        }
        return promise
    }
}
