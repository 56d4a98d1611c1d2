/*
 * Calls the backend to register a MobilePay card for a device id and returns the registration
 * result through a promise.
 */
package dk.brarono.okbilistkit.components.models.payment.mobilepay

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.payment_methods.mobile_pay.MobilePayCardRegistrationResult
import dk.brarono.okbilistkit.entities.payment_methods.mobile_pay.RegisterMobilePayCardRequest
import dk.brarono.okbilistkit.entities.payment_methods.mobile_pay.RegisterMobilePayCardResponse
import dk.brarono.okbilistkit.network.OkWrapper

import api.ApiComponent

class MobilePayTokenRequestComponent(val apiComponent: OkWrapper) : ApiComponent(), MobilePayTokenRequestComponentInterface {
    /**
     * Resolves with response.result. A failed request and a response without a result both reject
     * with MobilePayTokenRequestError.unknown, so callers cannot tell the two apart.
     */
    override fun token(deviceId: String): Promise<MobilePayCardRegistrationResult, Throwable, Any?> {
        val promise = Promise<MobilePayCardRegistrationResult, Throwable, Any?>()
        async {
            // Create request
            val registerMobilePayCardRequest = RegisterMobilePayCardRequest(deviceId)
            val registerMobilePayCardService = apiComponent.registerMobilePayCard(registerMobilePayCardRequest)

            // Make request
            val response = request<RegisterMobilePayCardResponse>(registerMobilePayCardService).valueOrNull

            // Handle response
            val result = response?.result
            if (result != null) {
                promise.returnValue(result)
            } else {
                promise.returnError(MobilePayTokenRequestError.unknown())
            }
        }
        return promise
    }
}
