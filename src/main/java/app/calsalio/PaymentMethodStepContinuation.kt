/*
 * Coroutine frame that lets AndroidAutoOnboardingViewModel.enableAndroidAutoPaymentMethod suspend
 * and resume: on resume it records the result, flags the label and calls the method again with
 * itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.calsalio

import app.calsalio.AndroidAutoOnboardingViewModel as RalriTecViewModel
import dk.brarono.okdevicekit.entities.PaymentMethod
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PaymentMethodStepContinuation(
    val viewModel: RalriTecViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var paymentMethod: PaymentMethod? = null
    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit leaves the state number in the low bits while marking this frame as
        // being resumed.
        this.label = label or Integer.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val enable = RalriTecViewModel::enableAndroidAutoPaymentMethod as (RalriTecViewModel, Continuation<Any?>) -> Any?
        return enable(viewModel, this)
    }
}
