/*
 * Suspend function object that blocks on one of two asynchronous results held by the outer view
 * model and hands back that result's valueOrNull. The constructor's id picks the branch. The scope
 * argument passed to invoke is not read, so the same instance gives the same kind of result on
 * every call.
 */
package app.payment2

import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.PermittedPaymentMethodsFunction
import app.payment2.PaymentMethodSelectionRequest as PaymentMethodProviderImpl

// Id 0 loads the current device; any other id loads the payment methods through the provider.
class `PaymentMethodSuspendLambda`(
    val outer: PaymentMethodSelectionViewModel,
    val id: Int
) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? {
        when (this.id) {
            0 -> {
                return outer.deviceProvider.device.waitForResult().valueOrNull
            }

            else -> {
                // The "as" cast throws if the provider's value is null or is not a
                // PaymentMethodSelectionRequest, which is imported here under the alias
                // PaymentMethodProviderImpl.
                val provider = outer.paymentMethodProvider.value as PaymentMethodProviderImpl
                // Passes the provider itself and the flags false and true to the permitted-methods
                // function, then waits for the promise.
                return provider.promiseAsync<SelectionState, Throwable, Any?>(
                    PermittedPaymentMethodsFunction(
                        provider,
                        false,
                        true
                    )
                ).waitForResult().valueOrNull
            }
        }
    }
}
