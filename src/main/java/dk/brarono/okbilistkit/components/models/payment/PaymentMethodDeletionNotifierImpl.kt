/*
 * Broadcasts payment-method deletions: each notify call launches, in the app scope, an emit of
 * Unit into a shared flow that collectors receive read-only.
 */
package dk.brarono.okbilistkit.components.models.payment

import coroutines.AppCoroutineScopeProvider
import coroutines.CoroutineScopeHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PaymentMethodDeletionNotifierImpl(
    private val appCoroutineScopeProvider: AppCoroutineScopeProvider
) : PaymentMethodDeletionNotifier {

    /**
     * The provider must also be a CoroutineScopeHolder, or this cast throws.
     */
    private val coroutineScope: CoroutineScope
        get() = (appCoroutineScopeProvider as CoroutineScopeHolder).scope

    /**
     * There is no replay, so only collectors active at emit time see a deletion; with no
     * collectors, the event is dropped.
     */
    private val _paymentMethodDeletionFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    override val paymentMethodDeletionFlow: Flow<Unit> = _paymentMethodDeletionFlow.asSharedFlow()

    override fun notifyPaymentMethodDeleted() {
        coroutineScope.launch {
            _paymentMethodDeletionFlow.emit(Unit)
        }
    }

}
