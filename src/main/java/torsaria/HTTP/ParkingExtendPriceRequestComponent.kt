/*
 * Asks the server for the price of extending an existing parking session to a new end time. price
 * validates the end time, awaits a device id, then hands the API promise to request. request waits
 * for that promise and turns either the API error or the response body into a Result of
 * ParkingPrice.
 */
package torsaria.HTTP

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import retrofit2.Response
import torsaria.flowcomponents.parking.price.ParkingPriceRequestComponentProtocol
import torsaria.parking.ParkingExtendPriceRequest
import torsaria.parking.ParkingExtendPriceResultResponse
import java.util.Date

class ParkingExtendPriceRequestComponent(
    apiCreator: APIDictionaryComponentCreatorInterface,
    private val deviceIdProvider: ParkingPriceRequestComponentDeviceIdProviderProtocol,
    private val sessionToken: String,
    private val validator: ParkingPriceRequestValidatorProtocol,
) : Component(), ParkingPriceRequestComponentProtocol {

    /**
     * Built once at construction and shared by every price call.
     */
    private val apiComponent: APIDictionaryComponentInterface =
        apiCreator.create(true)

    private suspend fun <T> request(
        requestPromise: Promise<Any?, Throwable, Any?>,
        mapper: (T) -> Result<ParkingPrice, ParkingRequestError>
    ): Result<ParkingPrice, ParkingRequestError> {
        // Errors are checked before the value, so a failed call never reaches the body cast below.
        val result = requestPromise.waitForResult()

        (result.errorOrNull as APIDictionaryComponentError?)?.let {
            return Result.error(when (it) {
                is APIDictionaryComponentError.definedApiError -> {
                    ParkingRequestError.definedError(it.code2)
                }
                else -> {
                    ParkingRequestError.unknownError()
                }
            }.also { e ->
                e.isHandled = it.isHandled
                e.errorMessage = it.errorMessage
                e.code = it.code
            })
        }

        // A missing response or a null body becomes an unknown error instead of reaching the
        // mapper.
        @Suppress("UNCHECKED_CAST")
        val responseValues = (result.valueOrNull as Response<T>?)?.body()
            ?: return Result.error(ParkingRequestError.unknownError())

        return mapper(responseValues)
    }

    override fun price(endTime: Date, vehicleId: String?): Promise<Any?, Throwable, Any?> =
        promiseAsync {
            // The start is passed as null, so only the end time is checked; a rejected period
            // fails with defined error 20020 before any device id lookup or network call.
            val valid = validator.isPeriodValid(null, endTime)
            if (!valid) {
                return@promiseAsync error(ParkingRequestError.definedError(20020))
            }

            val deviceIdResult = deviceIdProvider.deviceId().waitForResult()
            val deviceId = deviceIdResult.valueOrNull as String?
            deviceId ?: return@promiseAsync error(ParkingRequestError.unknownError())

            // The request carries the constructor's session token and sets
            // shouldCalculateReservationAmount; the mapper only extracts parkingPrice from the
            // body.
            request(apiComponent.parkingExtendPrice(ParkingExtendPriceRequest(
                endTime = nd_2.v(endTime),
                sessionToken = sessionToken,
                deviceId = deviceId,
                shouldCalculateReservationAmount = true
            ))) { response: ParkingExtendPriceResultResponse ->
                Result.success(response.parkingPrice)
            }
        }

    interface Factory {
        fun create(sessionToken: String): ParkingPriceRequestComponentProtocol
    }
}
