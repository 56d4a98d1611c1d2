package vehicledetails

import actions.ActionHandler
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import app.logging2.Logger2.AutoStartLogger
import app.payment2.SelectablePaymentMethod

/**
 * kind fixes which callback this instance serves, and any kind besides 0 to 2 expects a
 * PaymentMethod.
 */
class VehicleDetailsActionLambda(private val viewModel: VehicleDetailsViewModel, private val kind: Int) : Function1<Any?, Unit> {
	
	/**
	 * value is cast per kind, so a value of the wrong type throws.
	 */
	override fun invoke(value: Any?) {
		when (kind) {
			0 -> // starts the micro onboarding, or shows the confirmation error dialog
				if (value as Boolean) {
					viewModel.cameraParkingMicroOnboardingLauncher.start(viewModel.vehicle, { ActionHandler(viewModel, 12)() });
				} else {
					val stateFlow = viewModel.stateFlow
					// retries until the state is swapped without a concurrent change
					while (true) {
						val current = stateFlow.value
						if (stateFlow.compareAndSet(current, (current as VehicleDetailsUiState).copy(showConfirmationErrorDialog = true))) break
					}
				}
			1 -> // payment method selected
				viewModel.updatePaymentMethod((value as SelectablePaymentMethod).paymentMethod)
			2 -> // OK card selected
				if (value as OkCard? != null) {
					AutoStartLogger.log("[VehicleDetailsViewModel] Manually added OKCards aren't supported for LPR")
					viewModel.resetState()
				}
			else -> viewModel.updatePaymentMethod(value as PaymentMethod)
		}
	}
}
