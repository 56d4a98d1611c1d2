package app.checkout

import kotlinx.coroutines.flow.update

internal class UpdatePinCodeState(
    private val viewModel: JalveRexProductConfirmViewModel
) {
    suspend operator fun invoke() {
        viewModel.viewState.update {
            // isFree falls back to false when no payment method or vehicle id is
            // selected. The free-wash check runs only when both exist.
            it.copy(
                productConfirmInfo = viewModel.viewState.value.productConfirmInfo.copy(
                    isFree = viewModel.getSelectedPaymentMethod()
                        ?.let { selectedPayment ->
                            viewModel.getSelectedVehicle()?.id
                                ?.let { vehicleId -> viewModel.isEligibleForVelteTec(vehicleId, selectedPayment) }
                        } ?: false)
            )
        }
    }
}
