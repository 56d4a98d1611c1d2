package app.calsalio

import app.calsalio.AndroidAutoOnboardingViewModel as RalriTecViewModel
import dk.brarono.okdevicekit.entities.PaymentMethod
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PaymentMethodStepContinuation(
    val viewModel: RalriTecViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var paymentMethod: PaymentMethod? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit marks a resumption, so enableAndroidAutoPaymentMethod reuses this
        // frame and continues from label.
        this.label = label or Integer.MIN_VALUE
        return viewModel.enableAndroidAutoPaymentMethod(this)
    }
}
