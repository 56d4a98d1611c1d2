/*
 * Runs one of three suspend tasks against the onboarding view model, chosen by kind: collecting a
 * derived state flow into an EventCollector, choosing an initial payment method, or enabling the
 * Android Auto payment method.
 */
package app.calsalio

import app.calsalio.AndroidAutoOnboardingViewModel as RalriTecViewModel
import adapters.LoadPaymentMethodSelectionLambda
import app.car.EventCollector
import dk.brarono.okdevicekit.entities.RalriTecMethod
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class SelectPaymentMethodLambda(
    val viewModel: RalriTecViewModel,
    val kind: Int
) {

    // kind picks which of the three coroutine bodies runs
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                kz.y.m(LoadPaymentMethodSelectionLambda(viewModel.state, 19)).collect(
                    EventCollector(viewModel, 23)
                )
            }
            1 -> {
                val methods = viewModel.paymentMethodsValidator
                    .validPaymentMethodsForProductType(null)
                    .first()?.map(RalriTecMethod::card) ?: emptyList()
                // Prefers the card whose id equals initialPaymentMethodId, else the first card.
                // With ids [a, b] and initial b it picks b, and with initial c it picks a. With no
                // cards the state is left untouched.
                val method = methods.find { it.id == viewModel.initialPaymentMethodId } ?: methods.firstOrNull()
                if (method != null) {
                    viewModel.state.update { it.copy(selectedPaymentMethod = method) }
                }
            }
            else -> {
                // Every kind other than 0 and 1 lands here, not only 2.
                viewModel.enableAndroidAutoPaymentMethod()
            }
        }
    }
}
