/*
 * Sends a request to extend a running parking session and turns the outcome into a Result carrying
 * either the server's ParkingExtendResponse or a ParkingRequestError. extendParking runs inside
 * promiseAsync: it first suspends on the device-id promise, then serializes the price to JSON and
 * passes a ParkingExtendRequest to the API component. performRequest then waits on that API
 * promise and checks errors before bodies.
 */
package torsaria.HTTP

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError

import app.logging2.Logger2 as Logger

import retrofit2.Response

import torsaria.flowcomponents.parking.extend.ParkingExtendRequestComponentProtocol
import torsaria.flowcomponents.parking.extend.ParkingExtendResponse

class ParkingExtendRequestComponent(apiCreator: APIDictionaryComponentCreatorInterface, private val deviceIdProvider: ParkingPriceRequestComponentDeviceIdProviderProtocol, handleNetworkErrors: Boolean = true) : Component(), ParkingExtendRequestComponentProtocol {

    /**
     * Built once per instance; handleNetworkErrors is forwarded unchanged to the creator.
     */
    private val apiComponent = apiCreator.create(handleNetworkErrors)
    /**
     * Dates inside the price are written as seconds-precision local time with a numeric zone
     * offset such as +0100.
     */
    private var gson: Gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .create()

    override fun extendParking(parkingSessionToken: String, price: ParkingPrice): Promise<Any, Throwable, Any?> = promiseAsync {
        Logger.log("${"extending parking in area "}${price.parkingAreaId}")
        val deviceIdPromise = deviceIdProvider.deviceId()
        // A failed device-id promise yields null here, so the request is skipped and the block
        // ends with an unknown error.
        val deviceId  = deviceIdPromise.waitForResult().valueOrNull as String?
        deviceId?.let {
            // The whole price object goes into the request as one JSON string rather than as
            // separate fields.
            val bodyString = gson.toJson(price)
            val parkingExtendRequest = ParkingExtendRequest(parkingSessionToken, it, bodyString)
            performRequest(apiComponent.extendParking(parkingExtendRequest), ::toSuccessResult)
        } ?: error(ParkingRequestError.unknownError())
    }
    /**
     * An API error always wins over any value; a response with a null body also becomes an unknown
     * error, so the mapper only ever sees a non-null body.
     */
    private suspend fun <T> performRequest(promise: Promise<Any?, Throwable, Any?>, mapper: (T) -> Result<T, ParkingRequestError>): Result<T, ParkingRequestError> {
        val promiseResult = promise.waitForResult()
        val component = promiseResult.errorOrNull as APIDictionaryComponentError?
        component?.let {
            val error = when (it) {
                is APIDictionaryComponentError.definedApiError -> ParkingRequestError.definedError(it.code2)
                else -> ParkingRequestError.unknownError()
            }
            // Copying these fields keeps the network layer's handled flag, message and code
            // visible to callers of the mapped error.
            error.isHandled = it.isHandled
            error.errorMessage = it.errorMessage
            error.code = it.code
            return Result.error(error)
        }
        // Unchecked cast: T must match the response body type the API component produces, or the
        // mapper call fails at runtime.
        val response = promiseResult.valueOrNull as Response<T>?
        response?.let {
            val bodyValue = it.body()
            bodyValue?.let {
                return mapper(it)
            }
        }
        return Result.error(ParkingRequestError.unknownError())
    }

    // Result Mapper
    private fun toSuccessResult(response: ParkingExtendResponse): Result<ParkingExtendResponse, ParkingRequestError> = Result.success(response)
}
