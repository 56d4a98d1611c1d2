/*
 * Supplies a MobilePay payment authorization token by reusing the token on a saved MobilePay card,
 * or else by registering a new card. getToken and tokenInvalid both start by reading the stored
 * payment methods through paymentMethodComponent. Registration runs as a fixed chain: it gets a
 * device id from deviceIdProvider, requests a token for that id from requestComponent, and saves
 * the resulting card back through paymentMethodComponent. Each public method returns its promise
 * at once and settles it later from inside async.
 */
package dk.brarono.okbilistkit.components.models.payment.mobilepay

import app.network.retrofit.RetroPromise
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.entities.payment_methods.mobile_pay.MobilePayCardRegistrationResult
import dk.brarono.okbilistkit.entities.payment_methods.mobile_pay.RegisterMobilePayCardRequest
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.model.payment_methods.mobile_pay.MobilePayDeviceIdProviderInterface

import torsaria.flowcomponents.mobilepay.order.PaymentAuthorizationTokenProtocol

class MobilePayTokenComponent(
        private val requestComponent: MobilePayTokenRequestComponentInterface,
        private val paymentMethodComponent: RegisteredPaymentMethodComponentInterface,
        private val deviceIdProvider: MobilePayDeviceIdProviderInterface
) : Component(),
    PaymentAuthorizationTokenProtocol {

    interface RegisterMobilePayCard {

        fun registerMobilePayCard(registerMobilePayCardRequest: RegisterMobilePayCardRequest): RetroPromise
    }

    /**
     * Resolves with the token of the first MobilePay card when that token is non-null, otherwise
     * with a newly registered token, and rejects with a plain Exception if registration also
     * yields nothing.
     */
    override fun getToken(): Promise<String, Throwable, Any?> {
        val response = Promise<String, Throwable, Any?>()
        async {
            // Fetch payment methods
            val methods = paymentMethodComponent.allPaymentMethods().waitForResult().valueOrNull as List<PaymentMethod>?

            // Get mobile pay card if it exists
            val mobilePayCard = methods?.firstOrNull { it is MobilePayCard }
            // A MobilePay card whose token is null falls through to registration, the same as when
            // there is no card at all.
            mobilePayCard?.token?.let {
                response.returnValue(it)
                return@async
            }

            // Register new mobile pay card
            register().waitForResult().valueOrNull?.let {
                response.returnValue(it)
                return@async
            }

            response.returnError(Exception())
        }
        return response
    }

    /**
     * The passed token is not read here; any stored MobilePay card that has a token triggers a new
     * registration, and with no such card the promise resolves without doing anything.
     */
    override fun tokenInvalid(token: String): Promise<Unit, Throwable, Any?> {
        val response = Promise<Unit, Throwable, Any?>()
        async {
            val methods = paymentMethodComponent.allPaymentMethods().waitForResult().valueOrNull as List<PaymentMethod>?

            val mobilePayCard = methods?.firstOrNull { it is MobilePayCard }
            if (mobilePayCard?.token != null) {
                val registerResult = register().waitForResult()
                // Only the error side is checked; the new token is not handed back, so the promise
                // resolves with Unit.
                if (registerResult.errorOrNull != null) {
                    response.returnError(Exception())
                    return@async
                }
                response.returnValue(Unit)
                return@async
            }
            // If there is no token then we don't have to refresh it :)
            response.returnValue(Unit)
        }
        return response
    }

    /**
     * Each step is awaited before the next starts: device id, remote token, existence check by
     * card id, then save. A null at any step, or a save error, rejects the promise. The promise is
     * already settled when it is returned.
     */
    private suspend fun register(): Promise<String, Throwable, Any?> {
        val promise = Promise<String, Throwable, Any?>()
        val deviceId = deviceIdProvider.deviceId().waitForResult().valueOrNull as String?
        if (deviceId == null) {
            promise.returnError(Exception())
            return promise
        }
        val addPaymentMethodResponse = requestComponent.token(deviceId).waitForResult().valueOrNull
        if (addPaymentMethodResponse == null) {
            promise.returnError(Exception())
            return promise
        }
        val token = addPaymentMethodResponse.token
        val mobilePayCard = MobilePayCard(token)

        // Begin saving mobile pay card
        val existResult = paymentMethodComponent.paymentMethodExistsWithId(mobilePayCard.id).waitForResult().valueOrNull as Boolean?
        if (existResult == null) {
            promise.returnError(Exception())
            return promise
        }
        // If a card with this id already exists it is updated, otherwise it is added, so added is
        // never called for an id that the store reports as present.
        val saveResult = if (existResult) {
            paymentMethodComponent.update(mobilePayCard)
        } else {
            paymentMethodComponent.added(mobilePayCard)
        }.waitForResult()
        if (saveResult.errorOrNull != null) {
            promise.returnError(Exception())
            return promise
        }

        promise.returnValue(token)
        return promise
    }
}
