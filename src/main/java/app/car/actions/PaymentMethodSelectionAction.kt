/*
 * Acts on a tapped method. An unconfigured method is stored in selectedCardId and sent to
 * onboarding. A configured method becomes the car's preferred method and emits an onboarding
 * event.
 */
package app.car.actions

import dk.brarono.okdevicekit.entities.RalriTecMethod

class PaymentMethodSelectionAction(
    private val method: RalriTecMethod,
    private val viewModel: RalriTecMethodsViewModel,
) {

    suspend operator fun invoke() {
        if (!method.configuredForCarApp) {
            viewModel.selectedCardId.value = method.card.id
            viewModel.carOnboardingNavigator.showOnboarding(method.card.id)
            return
        }

        viewModel.ralriTecMethodComponent.setCarPreferredPaymentMethod(method)
        viewModel.onboardingEvents.emit(Unit)
    }
}
