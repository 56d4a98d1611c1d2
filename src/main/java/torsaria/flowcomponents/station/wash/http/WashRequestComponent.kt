/*
 * Starts and stops car washes through the shared API component and turns each reply into a
 * StartWashResponse or StopWashResponse. Each public method builds a request object, sends it with
 * apiComponent, and runs inside promiseAsync. The private request helper then awaits the API
 * promise and turns API errors into PumpRequestError. On success it hands the response body to a
 * method-specific mapper.
 */
package torsaria.flowcomponents.station.wash.http

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import retrofit2.Response
import torsaria.HTTP.APIDictionaryComponentCreatorInterface
import torsaria.HTTP.APIDictionaryComponentInterface
import torsaria.flowcomponents.station.pump.PumpRequestError
import torsaria.flowcomponents.station.wash.StartWashResponse
import torsaria.flowcomponents.station.wash.StopWashResponse
import torsaria.flowcomponents.station.wash.WashRequestComponentInterface

class WashRequestComponent(apiCreator: APIDictionaryComponentCreatorInterface) : Component(), WashRequestComponentInterface {

    /**
     * Created once per component with create(true) and shared by every wash call.
     */
    private val apiComponent: APIDictionaryComponentInterface = apiCreator.create(true)

    /**
     * Errors are checked before the value. A definedApiError becomes definedError carrying its
     * code, and any other API error becomes unknownError. In both cases the handled flag and
     * message are copied over. A missing value or a null body, such as an empty HTTP reply, also
     * ends in unknownError.
     */
    private suspend fun <T, Y> request(promise: Promise<Any?, Throwable, Any?>, mapper: (T) -> Result<Y, PumpRequestError>): Result<Y, PumpRequestError> {
        val result2 = promise.waitForResult()

        (result2.errorOrNull as APIDictionaryComponentError?)?.let {
            val e = if (it is APIDictionaryComponentError.definedApiError) {
                PumpRequestError.definedError(it.code)
            } else {
                PumpRequestError.unknownError()
            }
            e.setHandled(it.isHandled)
            e.setErrorMessage(it.errorMessage)
            return Result.error(e)
        }

        // Only the Response type is checked at runtime. T is not, so a body of another type fails
        // only once the mapper touches it.
        @Suppress("UNCHECKED_CAST")
        (result2.valueOrNull as Response<T>?)?.body()?.let {
            return mapper(it)
        }

        return Result.error(PumpRequestError.unknownError())
    }

    override fun startWashOKCard(stationID: Int, carwashId: Int, productId: Int, okCardToken: String, pincode: String, coopMembershipID: Int?, shouldCheckVelteTecLicensePlate: Boolean, isUndercarriageRinseDisabled: Boolean, odometer: Int?, vehicle: String?): Promise<StartWashResponse, PumpRequestError, Any?> {
        return promiseAsync {
            // Arguments are positional: isUndercarriageRinseDisabled goes sixth, ahead of
            // coopMembershipID, unlike this method's parameter order.
            val v = StartWashOKCardRequestV4(stationID, carwashId, productId, okCardToken, pincode, isUndercarriageRinseDisabled, coopMembershipID, shouldCheckVelteTecLicensePlate, odometer, vehicle)
            val promise = apiComponent.startWashOKCard(v)
            request(promise, ::mapStartWashOKCardResult)
        }
    }

    /**
     * Delegates to the wrapper's own mapToStartWashResponse, which decides success or error.
     */
    private fun mapStartWashOKCardResult(v: StartWashResultWrapperV4): Result<StartWashResponse, PumpRequestError> = v.mapToStartWashResponse()

    override fun startWashOKGiftCard(stationID: Int, carwashId: Int, productId: Int, coopMembershipID: Int?, okGiftCardToken: String, isUndercarriageRinseDisabled: Boolean): Promise<StartWashResponse, PumpRequestError, Any?> {
        // Gift-card washes always send shouldCheckVelteTecLicensePlate as false and take no
        // pincode.
        return promiseAsync {
            // The fifth constructor parameter keeps its default value
            val v = StartWashOKGiftCardRequestV4(stationID, carwashId, productId, okGiftCardToken, isUndercarriageRinseDisabled = isUndercarriageRinseDisabled, coopMembershipID = coopMembershipID, shouldCheckVelteTecLicensePlate = false)
            val promise = apiComponent.startWashOKGiftCard(v)
            request(promise, ::mapStartWashOKGiftCardResult)
        }
    }

    private fun mapStartWashOKGiftCardResult(v: StartWashResultWrapperV4): Result<StartWashResponse, PumpRequestError> = v.mapToStartWashResponse()

    override fun startWashPaymentCard(stationID: Int, carwashId: Int, productId: Int, okCardToken: String, pincode: String, coopMembershipID: Int?, isUndercarriageRinseDisabled: Boolean): Promise<StartWashResponse, PumpRequestError, Any?> {
        return promiseAsync {
            // Unlike the OK card request, this one carries no license-plate check, odometer or
            // vehicle. isUndercarriageRinseDisabled again precedes coopMembershipID positionally.
            val paymentRequest = StartWashPaymentCardRequest(stationID, carwashId, productId, okCardToken, pincode, isUndercarriageRinseDisabled, coopMembershipID)
            val promise = apiComponent.startWashPaymentCard(paymentRequest)
            request(promise, ::mapStartWashPaymentCardResult)
        }
    }

    private fun mapStartWashPaymentCardResult(wrapper: StartWashPaymentCardResultWrapper): Result<StartWashResponse, PumpRequestError> = wrapper.mapToStartWashResponse()


    override fun stopWash(stationID: Int, carwashId: Int, transactionId: Int, paymentMethodToken: String): Promise<StopWashResponse, PumpRequestError, Any?> {
        return promiseAsync {
            // The transactionId identifies the running wash to stop, and the token identifies the
            // payment method used.
            val stopWashRequest = StopWashRequest(stationID, carwashId, transactionId, paymentMethodToken)
            val promise = apiComponent.stopWash(stopWashRequest)
            request(promise, ::mapStopWashResult)
        }
    }

    private fun mapStopWashResult(wrapper: StopWashResultWrapper): Result<StopWashResponse, PumpRequestError> {
        return wrapper.mapToStopWashResponse()
    }
}
