/*
 * Adapts two observer-and-promise delegates to coroutines. Each observe call wraps a delegate's
 * listener registration in a callbackFlow, keyed by a fresh ObserverKey per collection, and
 * removes that key when the collector cancels. The suspend calls await delegate promises and cast
 * their untyped results. Payment method lists come from the registered delegate; the preferred
 * method and its setter come from the preferred delegate.
 */
package dk.brarono.okbilistkit.components.models.payment

import app.common.ObserverKey
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Result
import dk.brarono.okdevicekit.entities.PaymentMethod
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class PaymentMethodFlowComponentImpl(
    internal val preferredDelegate: PreferredPaymentMethodComponentInterface,
    internal val registeredDelegate: RegisteredPaymentMethodComponentInterface,
) : PaymentMethodFlowComponent {

    override fun observePaymentMethods(): Flow<List<PaymentMethod>> = callbackFlow {
        // A new key per collector, so each collection is registered and removed on its own.
        val observer = ObserverKey()

        registeredDelegate.observePaymentMethods(observer)
            .onNotification(ComponentKit.createBackgroundExecutor().asCoroutineDispatcher()) {
                // trySend does not suspend; if the channel is full or closed, it fails and the
                // value is dropped.
                trySend(it)
            }

        awaitClose {
            removeObserver(this@PaymentMethodFlowComponentImpl, observer)
        }
    }

    override fun observePreferredPaymentMethod(): Flow<PreferredPaymentMethod?> = callbackFlow {
        val observer = ObserverKey()

        preferredDelegate.observePreferredPaymentMethod(observer)
            .onNotification(ComponentKit.createBackgroundExecutor().asCoroutineDispatcher()) {
                // Any status other than exists maps to null, so collectors see no preferred
                // method.
                trySend((it as? PreferredPaymentMethodStatus.exists)?.preferredPaymentMethod)
            }

        awaitClose {
            removeObserver(this@PaymentMethodFlowComponentImpl, observer)
        }
    }

    companion object {
        /**
         * The flows' close action: unregisters the collector's key.
         */
        @JvmStatic
        fun removeObserver(component: PaymentMethodFlowComponentImpl, observer: ObserverKey) {
            // Removes the key from both delegates, whichever flow registered it.
            component.preferredDelegate.removeObserver(observer)
            component.registeredDelegate.removePaymentMethodsObserver(observer)
        }
    }

    // The delegate's promises are untyped; they settle with these types.
    @Suppress("UNCHECKED_CAST")
    override suspend fun paymentMethods(): Result<List<PaymentMethod>, PreferredPaymentMethodComponentError> = preferredDelegate.paymentMethods().waitForResult() as Result<List<PaymentMethod>, PreferredPaymentMethodComponentError>

    @Suppress("UNCHECKED_CAST")
    override suspend fun preferredPaymentMethod(): Result<PreferredPaymentMethod, Exception> = preferredDelegate.preferredPaymentMethod().waitForResult() as Result<PreferredPaymentMethod, Exception>

    override fun setPreferredPaymentMethod(paymentMethod: PreferredPaymentMethod) {
        preferredDelegate.setPreferredPaymentMethod(paymentMethod)
    }

    override suspend fun refreshPaymentMethods() {
        // The result is discarded; callers resume once the uncached fetch settles.
        registeredDelegate.validPaymentMethods(ignoreCache = true).waitForResult()
    }

}
