/*
 * Handles back presses on the charger screen. The screen finishes unless the card picked for
 * onboarding belongs to a method not yet configured for the car app; in that case the pick is
 * cleared and the screen stays open.
 */
package app.car.actions

import androidx.activity.OnBackPressedCallback
import app.carplay.evcharging.EvChargerScreen

class BackPressCallback(private val holder: EvChargerScreen) :
    OnBackPressedCallback(enabled = true) {

    override fun handleOnBackPressed() {
        var closeScreen = true
        val viewModel = holder.paymentPresenter
        val selectedCardId = viewModel.selectedCardId.value
        if (selectedCardId != null) {
            val uiState = viewModel.uiState.value
            val selectedPaymentMethod = uiState.selectedPaymentMethod
            val allPaymentMethods = uiState.otherPaymentMethods
            // Looks in the selected method first and then in the others, treating a null list as
            // empty. When nothing matches, onboarding is not pending, so the screen closes.
            val paymentMethodToCancel = listOfNotNull(
                selectedPaymentMethod,
            ).plus(allPaymentMethods ?: emptyList())
                .find { it.card.id == selectedCardId }

            // If no configuredForCarApp, this is treated as a pending onboarding method
            val isOnboardingPending =
                paymentMethodToCancel?.configuredForCarApp?.not() == true
            viewModel.selectedCardId.value = null // Used to reset pending onboarding flag
            closeScreen = isOnboardingPending.not()
        }
        if (closeScreen) {
            holder.finish()
        }
    }
}
