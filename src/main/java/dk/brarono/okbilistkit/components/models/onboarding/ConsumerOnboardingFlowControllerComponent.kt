/*
 * Decides whether the user holds a payment method usable for ordering. The registered payment
 * methods are awaited inside an async block, and the result settles a promise that is returned at
 * once.
 */
package dk.brarono.okbilistkit.components.models.onboarding

import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.PaymentMethodType

class ConsumerOnboardingFlowControllerComponent(
    private val registeredPaymentMethodComponent: RegisteredPaymentMethodComponentInterface
) : Component(), ConsumerOnboardingFlowControllerComponentInterface {

    override fun userHasPaymentMethod(): Promise<Boolean, Throwable, Any?> {
        val response = Promise<Boolean, Throwable, Any?>()

        async {
            // A failed lookup counts as having no methods, so the promise resolves false instead
            // of failing.
            val cardResult = registeredPaymentMethodComponent.allPaymentMethods().waitForResult().valueOrNull ?: emptyList()
            // Only ok cards and payment cards count; a list holding just other types gives false.
            val canOrder = cardResult.any { it.type == PaymentMethodType.okCard || it.type == PaymentMethodType.paymentCard }
            response.returnValue(canOrder)
        }

        return response
    }
}
