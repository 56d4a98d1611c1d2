/*
 * Looks up the registered payment methods, keeps only the OkCard entries and resolves a promise
 * with that list.
 */
package dk.brarono.okbilistkit.components.models.free_wash

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okdevicekit.entities.OkCard

class RecommendedWashPaymentMethodsPageComponent(
        private val paymentMethodComponent: RegisteredPaymentMethodComponentInterface
) : Component(), RecommendedWashPaymentMethodsPageComponentProtocol {

    override fun velteTecOkCards(): Promise<Any?, Throwable, Any?> = promiseAsync {

        // When the lookup fails, valueOrNull gives null, so the promise still succeeds, with an
        // empty list rather than an error.
        val okCards = paymentMethodComponent.validPaymentMethods(ignoreCache = false)
                .waitForResult()
                .valueOrNull
                ?.mapNotNull { it as? OkCard }
                ?.takeIf { list -> list.isNotEmpty() }
        // An empty filtered list and a missing result both reach this fallback, so callers always
        // receive a list.
        success(okCards ?: listOf())

    }

}
