/*
 * Requests a parking price for one fixed area and resolves it to a ParkingPrice or a
 * ParkingRequestError. price first checks the end time through the validator, then suspends on the
 * device id, builds a ParkingPriceRequest and sends it through the API component. request unwraps
 * that API promise: errors are mapped first, then a non-null body is passed to toSuccessResult,
 * which pulls out parkingPrice. Factory creates instances, so each component is bound to one area
 * and free-minutes flag.
 */
package torsaria.HTTP

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2

import java.util.Date

import retrofit2.Response

import torsaria.parking.ParkingPriceRequest
import torsaria.parking.ParkingPriceResultResponse

import torsaria.flowcomponents.parking.price.ParkingPriceRequestComponentProtocol

class ParkingPriceRequestComponent(apiCreator: APIDictionaryComponentCreatorInterface,
                                   private val deviceIdProvider: ParkingPriceRequestComponentDeviceIdProviderProtocol,
                                   private val parkingAreaId: String,
                                   private val freeMinutesUsed: Boolean,
                                   private val validator: ParkingPriceRequestValidatorProtocol) : Component(), ParkingPriceRequestComponentProtocol {

    /**
     * Unlike the extend component, network error handling is always switched on here.
     */
    private val apiComponent = apiCreator.create(true)

    /**
     * Create the parking price request
     *
     * @param endTime The end time, must be after now.
     */
    override fun price(endTime: Date, vehicleId: String?): Promise<Any?, Throwable, Any?> = promiseAsync {
        // Passing null as the start makes the validator compare against server time; an invalid
        // end time fails with error 20020 before any device-id or network call.
        if (!validator.isPeriodValid(null, endTime)) {
            error(ParkingRequestError.definedError(20020))
        } else {
            val deviceIdPromise = deviceIdProvider.deviceId()
            val deviceId  = deviceIdPromise.waitForResult().valueOrNull as String?
            deviceId?.let {
                // The vehicle id may be null and is sent as given; the last argument is always
                // true.
                val price = ParkingPriceRequest(nd_2.v(endTime), parkingAreaId, it,vehicleId, freeMinutesUsed, true)
                request(apiComponent.parkingPrice(price), ::toSuccessResult)
            } ?: error(ParkingRequestError.unknownError())

        }
    }
    /**
     * Same error mapping as the extend component, but the mapper narrows the body to a
     * ParkingPrice result.
     */
    private suspend fun <T> request(promise: Promise<Any?, Throwable, Any?>, mapper: (T) -> Result<ParkingPrice, ParkingRequestError>): Result<ParkingPrice, ParkingRequestError> {
        val promiseResult = promise.waitForResult()
        val component = promiseResult.errorOrNull as APIDictionaryComponentError?
        component?.let {
            val error = when (it) {
                is APIDictionaryComponentError.definedApiError -> ParkingRequestError.definedError(it.code2)
                else -> ParkingRequestError.unknownError()
            }
            error.isHandled = it.isHandled
            error.errorMessage = it.errorMessage
            error.code = it.code
            return Result.error(error)
        }
        // Unchecked cast: T must equal ParkingPriceResultResponse for toSuccessResult to receive a
        // usable body.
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
    private fun toSuccessResult(response: ParkingPriceResultResponse): Result<ParkingPrice, ParkingRequestError> = Result.success(response.parkingPrice)
    /**
     * Area and free-minutes flag are fixed at creation, so a new component is needed for each
     * area.
     */
    interface Factory {
        fun create(parkingAreaId: String, freeMinutesUsed: Boolean): ParkingPriceRequestComponentProtocol
    }

}
