package tallenor.ui

import dk.brarono.okdevicekit.entities.PaymentMethod
import kotlinx.coroutines.CoroutineScope

// Coroutine body: resets the state, then opens onboarding for the given payment method
internal class ShowPaymentMethodOnboardingLambda(
    private val viewModel: RalriTecViewModel,
    private val paymentMethod: PaymentMethod,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state is reset before onboarding opens for this payment method's id.
        viewModel.resetState()
        viewModel.navigator.showOnboarding(paymentMethod.id)
    }
}
