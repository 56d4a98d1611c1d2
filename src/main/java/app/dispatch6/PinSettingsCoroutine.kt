package app.dispatch6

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
            // flowHost is read before the reload, and only whether it was null is passed on.
            val flowPromise = viewModel.flowHost()
            viewModel.reloadPinSettings()
            viewModel.storePinValueChanged(flowPromise != null)
        }
    }
}
