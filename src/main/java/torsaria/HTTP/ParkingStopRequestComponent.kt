/*
 * Stops a parking session by sending Visa and MasterCard payments to a PSP component, and sending
 * everything else through a device-id lookup and then an API call. The private request extension
 * waits on the API promise. It turns API errors into ParkingRequestError results and passes a
 * non-null response body to a mapper.
 */
package torsaria.HTTP

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.parkingkit.entities.ParkingRequestError
import retrofit2.Response
import torsaria.flowcomponents.ParkingStopRequestComponentProtocol
import torsaria.flowcomponents.ParkingStopRequestResponse
import torsaria.flowcomponents.PaymentCardType
import torsaria.flowcomponents.parking.psp.stop.PSPParkingStopRequestComponentProtocol
import torsaria.flowcomponents.station.pump.PaymentMethodType

internal class ParkingStopRequestComponent(
    apiCreator: APIDictionaryComponentCreatorInterface,
    private val deviceIdProvider: ParkingStopRequestComponentDeviceIdProviderProtocol,
    private val pspParkingStopRequestComponent: PSPParkingStopRequestComponentProtocol
) : Component(), ParkingStopRequestComponentProtocol {
    private val apiComponent: APIDictionaryComponentInterface = apiCreator.create(true)

    /**
     * Suspends until the promise settles. An error takes priority, so the mapper runs only when
     * there is no error and the Response body is non-null.
     */
    private suspend fun <T> Promise<Any?, Throwable, Any?>.request(mapper: (T) -> Result<ParkingStopRequestResponse, out ParkingRequestError>): Result<ParkingStopRequestResponse, out ParkingRequestError> {
        val result = waitForResult()
        // The cast requires any error carried by the promise to be an APIDictionaryComponentError.
        val apiError = result.errorOrNull as APIDictionaryComponentError?
        if (apiError != null) {
            val error = if (apiError is APIDictionaryComponentError.definedApiError) {

                when (apiError.code2) {
                    // These codes return at once, with message, handled flag and code copied
                    // inside apply. Other defined codes fall through to the shared copy below.
                    114541, 114542, 116541, 116542, 117541, 117542 ->
                        return Result.error(ParkingRequestError.definedError(apiError.code2).apply<ParkingRequestError> {
                            errorMessage = apiError.errorMessage
                            isHandled = apiError.isHandled
                            code = apiError.code
                        })

                    else -> ParkingRequestError.definedError(apiError.code2)
                }

            } else {
                // Errors that are not definedApiError become unknownError, but they still receive
                // the API message, flag and code.
                ParkingRequestError.unknownError()
            }

            error.apply {
                isHandled = apiError.isHandled
                errorMessage = apiError.errorMessage
                code = apiError.code
            }
            return Result.error(error)
        }

        // A null value or a null body ends in unknownError at the bottom.
        val body = (result.valueOrNull as Response<*>?)?.body()
        if (body != null) {
            @Suppress("UNCHECKED_CAST")
            return mapper(body as T)
        }
        return Result.error(ParkingRequestError.unknownError())
    }

    override fun stopParking(
        parkingSessionToken: String,
        paymentMethodType: PaymentMethodType?
    ): Promise<Any?, Throwable, Any?> = promiseAsync {
        // MobilePay is rejected by throwing IllegalStateException before any request is made.
        if (paymentMethodType is PaymentMethodType.MobilePay) {
            error("Mobilepay should not be used in this component")
        }

        val paymentCard = paymentMethodType as? PaymentMethodType.PaymentCard
        // Only a PaymentCard whose type is Visa or MasterCard uses the PSP. For example, a null
        // method makes paymentCard null and both checks false, so the device-id path runs.
        val usePsp =
            paymentCard?.paymentCardType is PaymentCardType.Visa
                || paymentCard?.paymentCardType is PaymentCardType.MasterCard

        if (usePsp) {
            pspParkingStopRequestComponent.stopParking(
                parkingSessionToken
            ).waitForResult()
        } else {
            (deviceIdProvider.deviceId()
                .waitForResult()
                .valueOrNull as String?)
                ?.let {
                    // A null device id short-circuits the chain, so no request is sent and error
                    // throws with unknownError as its message.
                    ParkingStopRequest(
                        deviceId = it,
                        parkingSessionToken = parkingSessionToken
                    )
                }
                ?.let(apiComponent::stopParking)
                ?.request { response: ParkingStopRequestResponse -> Result.success(response) }
                ?: error(ParkingRequestError.unknownError())
        }
    }
}
