package app.dispatch6

import app.di2.AppComponent
import app.wash.api.ServiceLocator
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodsWithStoredPinEnabledComponentInterface

// Case 0 turns the payment method off for car use; any other case reloads the PIN settings.
class PinSettingsCoroutine(
    private val caseIndex: Int,
    private val viewModel: CardDetailsViewModel
) {

    @Suppress("unused")
    suspend fun invoke() {
        if (caseIndex == 0) {
            viewModel.carPermissionComponent.disableForCar(viewModel.paymentMethod)
        } else {
            // The PIN confirmed in the step is saved for the card's payments before the reload.
            val flowPromise = viewModel.flowHost()
            (flowPromise as? String)?.let { pin ->
                ((ServiceLocator.component() as AppComponent).paymentMethodsWithStoredPinEnabledComponentProvider.get() as PaymentMethodsWithStoredPinEnabledComponentInterface)
                    .saveStorePin(viewModel.paymentMethod.id, pin).waitForResult()
            }
            viewModel.reloadPinSettings()
            viewModel.storePinValueChanged(flowPromise != null)
        }
    }
}
