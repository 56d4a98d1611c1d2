/*
 * Backs the parking payment selection page by delegating to two components. Observing, setting and
 * unobserving the preferred payment method go to the preferred method component, and token lookups
 * go to the registered payment method component.
 */
package dk.brarono.okbilistkit.components.pages.find.parking

import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethod
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface

class ParkingPaymentSelectionPageComponent(
    private val preferredPaymentMethodComponent: PreferredPaymentMethodComponentInterface,
    private val paymentMethodComponent: RegisteredPaymentMethodComponentInterface
) : Component(), ParkingPaymentSelectionPageComponentInterface {

    override fun observePreferredPaymentMethod(key: ObserverKey): Promise<Any?, Throwable, Any?> {
        // Widens the preferred method component's promise to the Any? types the interface exposes.
        return preferredPaymentMethodComponent.observePreferredPaymentMethod(key) as Promise<Any?, Throwable, Any?>
    }

    override fun setPreferredPaymentMethod(method: PreferredPaymentMethod) {
        preferredPaymentMethodComponent.setPreferredPaymentMethod(method)
    }

    override fun stopObservingPreferredPaymentMethod(key: ObserverKey) {
        preferredPaymentMethodComponent.removeObserver(key)
    }

    /**
     * The token lookup's result is awaited inside the promiseAsync block, and that block's value
     * becomes the promise returned here rather than the lookup's own promise.
     */
    override fun paymentMethodWith(token: String): Promise<Any?, Throwable, Any?> = promiseAsync {
        paymentMethodComponent.paymentMethodWithToken(token = token).waitForResult()
    }
}
