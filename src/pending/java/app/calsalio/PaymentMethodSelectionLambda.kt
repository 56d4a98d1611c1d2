/*
 * Builds the payment method selection sheet for Android Auto onboarding. Inside an atomic update
 * of the outer view model's state, it checks the step derived from the onboarding steps. Only at
 * PaymentSelection does it create a PaymentMethodSelectionViewModel wired to the outer view
 * model's callbacks, turn it into a state view model and store it in the state. Any other step
 * leaves the state as it was.
 */
package app.calsalio

import app.calsalio.AndroidAutoOnboardingViewModel as RalriTecViewModel
import com.google.android.gms.internal.mlkit_vision_barcode.mg_2
import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.SelectPaymentMethodStateViewModel.Title
import kotlinx.coroutines.flow.update
import app.payment2.PaymentMethodSelectionViewModel
import app.payment2.PaymentMethodSelectorDefaults
import shape.dk.okbil.car.AndroidAutoOnboardingStep
import torsaria.definitions.ProductType

class PaymentMethodSelectionLambda(val outerViewModel: RalriTecViewModel) {

    suspend operator fun invoke() {
        // MutableStateFlow.update may run this lambda more than once if another writer changes the
        // state first, so a fresh selection view model can be built on each attempt.
        outerViewModel.state.update { state ->
            when (fx.e_2.c0(state.onboardingSteps)) {
                AndroidAutoOnboardingStep.PaymentSelection -> {
                    val viewModel = PaymentMethodSelectionViewModel(
                        presentationDetails = PaymentMethodSelectorDefaults,
                        productType = ProductType.fuel,
                        selectedPaymentMethod = state.selectedPaymentMethod,
                        addPaymentMethodEnabled = true,
                        fleetCardsEnabled = false,
                        isFleetPaymentFlow = null,
                        isPilotSpecialPaymentFlow = false,
                        dismissAction = outerViewModel::dismissSelectPaymentMethodSheet,
                        paymentMethodSelectedLetter = PaymentMethodSheetAction(outerViewModel, 0),
                        addPaymentMethodCompletion = outerViewModel::onTalleNorClicked,
                        addFleetCardPaymentMethodCompletion = PaymentMethodSheetAction(outerViewModel, 1),
                        deletePaymentMethodCompletion = PaymentMethodSheetAction(outerViewModel, 2)
                    )
                    val newViewModel = mg_2.a(
                        viewModel.createStateViewModel(Title.Default)
                    )
                    state.copy(selectPaymentMethodViewModel = newViewModel)
                }
                else -> state
            }
        }
    }
}
