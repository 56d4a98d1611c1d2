/*
 * Requests a parking price for a time period from an HTTP API and returns a promise of a
 * ParkingPrice or a ParkingRequestError. The public method checks the period, fetches a device id,
 * builds a request body and sends it. A private extension then waits for the API promise and maps
 * the response body, turning any failure into an unknown error. These steps run in that order
 * inside one async block, so an invalid period stops the call before the device id is fetched.
 */
package dk.brarono.okbilistkit.components.models.parking.areas.price_info

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.parkingkit.components.price.ParkingAreaPriceRequestComponentProtocol
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError

import java.util.Date

import retrofit2.Response

import torsaria.HTTP.APIDictionaryComponentCreatorInterface
import torsaria.HTTP.APIDictionaryComponentInterface
import torsaria.HTTP.ParkingPriceRequestComponentDeviceIdProviderProtocol
import torsaria.HTTP.ParkingPriceRequestValidatorProtocol
import torsaria.parking.ParkingAreaPriceRequest
import torsaria.parking.ParkingPriceResultResponse

class ParkingAreaPriceRequestComponent(
    apiCreator: APIDictionaryComponentCreatorInterface,
    private val deviceIdProvider: ParkingPriceRequestComponentDeviceIdProviderProtocol,
    private val validator: ParkingPriceRequestValidatorProtocol
): Component(), ParkingAreaPriceRequestComponentProtocol
{
    // Created once, with the flag false, and shared by every price call on this instance.
    private val apiComponent: APIDictionaryComponentInterface = apiCreator.create(false)

    override fun priceForFirstHour(
        currentTime: Date,
        endTime: Date,
        parkingAreaId: String,
        freeMinutesUsed: Boolean
    ): Promise<ParkingPrice, ParkingRequestError, Void> = promiseAsync {
        if(!validator.isPeriodValid(currentTime, endTime))
            // An invalid period fails with defined error 20020 and sends no request.
            return@promiseAsync error(ParkingRequestError.definedError(20020))

        // A device-id promise that fails or yields null ends the call with an unknown error.
        val deviceId = deviceIdProvider.deviceId().waitForResult().valueOrNull ?: return@promiseAsync error(ParkingRequestError.unknownError())

        val endTimeFormatted = nd_2.u(endTime)
        val startTimeFormatted = nd_2.u(currentTime)

        // The arguments are positional: the start value comes before the end value, the fifth is
        // null and the last is false.
        val body = ParkingAreaPriceRequest(
            startTimeFormatted,
            endTimeFormatted,
            parkingAreaId,
            deviceId,
            null,
            freeMinutesUsed,
            false)

        // The mapper always succeeds with response.parkingPrice, so any error comes from request
        // itself.
        apiComponent.parkingAreaPrice(body) request { response: ParkingPriceResultResponse -> Result.success(response.parkingPrice) }
    }

    // Waits for the API response and maps its body; a failed call or an empty body yields an unknown error.
    private suspend infix fun <T> Promise<Any?, Throwable, Any?>.request(
        mapper: (T) -> Result<ParkingPrice, ParkingRequestError>
    ): Result<ParkingPrice, ParkingRequestError>
    {
        val result = waitForResult()
        if(result.errorOrNull != null)
            return Result.error(ParkingRequestError.unknownError())

        // A null value, or a response whose body is null, yields an unknown error before the
        // mapper runs.
        val responseBody = (result.valueOrNull as Response<T>?)?.body() ?: return Result.error(ParkingRequestError.unknownError())
        return mapper(responseBody)
    }
}
