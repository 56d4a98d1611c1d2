package scopedtasks

import app.config2.PaymentViewModel
import app.dispatch6.PaymentMethodDialogLauncher
import dk.brarono.okdevicekit.entities.PaymentMethod
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import startup.StartupCoordinator

/**
 * Coroutines launched in a scope they were handed, in one class; [kind] selects the body.
 * Kind 20: the start-up coordinator's scoped tasks run. Kind 28: the payment screen was opened for
 * one payment method (its id is the screen's key): that method's details open, once it is among
 * the user's payment methods.
 */
class ScopedTaskLambda private constructor(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?,
) : suspend (CoroutineScope) -> Unit {

    constructor(target: Any?, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?, kind: Int) :
        this(kind, target, null)

    constructor(target: Any?, argument: Any?, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?, kind: Int) :
        this(kind, target, argument)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            20 -> (target as StartupCoordinator).runScopedTasks()
            28 -> {
                val viewModel = target as PaymentViewModel
                val paymentMethodId = argument as String
                val component = viewModel.paymentMethodComponent
                suspend fun find() = component.paymentMethods().valueOrNull?.firstOrNull { (it as PaymentMethod).id == paymentMethodId }
                // Not yet among them: each reload of the payment methods looks again.
                val paymentMethod = find() ?: component.observePaymentMethods().mapNotNull { find() }.first()
                PaymentMethodDialogLauncher.show(paymentMethod)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
