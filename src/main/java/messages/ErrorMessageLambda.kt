package messages

import app.error.mapping.PaymentErrorComponent
import app.error.mapping.PurchaseFlowContinuation
import app.errors.ErrorMessage
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise

/**
 * Shows an error [message] through [component]'s error flow, run on the component: the flow's
 * answer completes [promise]. [options] are the choices the message was raised with; [kind] 0 is
 * the parking-permission error.
 */
class ErrorMessageLambda(
    private val component: Component,
    val options: List<Any>,
    private val message: ErrorMessage,
    private val promise: Promise<Any?, Throwable, Any?>,
    val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        @Suppress("UNCHECKED_CAST")
        PurchaseFlowContinuation(message, component as PaymentErrorComponent, promise as Promise<Any, Throwable, Any?>).execute()
    }
}
