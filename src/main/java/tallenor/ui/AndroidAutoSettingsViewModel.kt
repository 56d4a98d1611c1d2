package tallenor.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.androidauto.PaymentMethodNone
import app.androidauto.PaymentMethodSelected
import app.payment2.SelectablePaymentMethod
import dk.brarono.okbilistkit.components.models.payment.car.CarOnboardingNavigator
import dk.brarono.okbilistkit.components.models.payment.car.RalriTecMethodPermissionComponent
import dk.brarono.okbilistkit.components.models.payment.car.CarPreferredPaymentMethodComponent
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RalriTecViewModel(
	val navigator: CarOnboardingNavigator,
	ralriTecMethodPermissionComponent: RalriTecMethodPermissionComponent,
	carPreferredPaymentMethodComponent: CarPreferredPaymentMethodComponent,
) : ViewModel() {

	internal val permissionComponent = ralriTecMethodPermissionComponent
	internal val preferredPaymentMethodComponent = carPreferredPaymentMethodComponent

	internal val stateFlow = MutableStateFlow(AndroidAutoSettingsState())

	/**
	 * The preferred payment method from the component always overrides whatever stateFlow holds.
	 * Until both flows emit, the default state is shown. Upstream collection stops 2 ms after the
	 * last subscriber leaves.
	 */
	internal val uiState = combine(
		carPreferredPaymentMethodComponent.preferredPaymentMethodFlow,
		stateFlow
	) { preferredPaymentMethod,
		state ->
		// A null payment method sets setup to none and clears the selected card.
		state.copy(
			setupState = if (preferredPaymentMethod != null) PaymentMethodSelected else PaymentMethodNone,
			selectedPaymentMethod = preferredPaymentMethod?.card
		)
	}.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), AndroidAutoSettingsState())

	/**
	 * Only the selected payment method is cleared. Every other field in the state is kept.
	 */
	fun resetState() {
		stateFlow.update {
			it.copy(selectedPaymentMethod = null)
		}
	}

	// Hides the payment method sheet; what it lists is kept until the next load.
	fun dismissTalleNor() {
		stateFlow.update {
			it.copy(selectPaymentMethodState = it.selectPaymentMethodState.copy(isVisible = false))
		}
	}

	/**
	 * Back on screen (for example after onboarding or the PIN code in another screen), the
	 * locally selected method is cleared, so the preferred method from the component shows.
	 */
	fun handleResume() {
		resetState()
	}

	fun onSetupClick() {
		viewModelScope.launch(block = ShowOnboardingLambda(this))
	}

	// resetState runs before the coroutine starts.
	fun onPaymentMethodSelected(selection: SelectablePaymentMethod) {
		resetState()
		viewModelScope.launch(block = SelectPaymentMethodLambda(this, selection))
	}

	// A null card is ignored.
	fun onOkCardAdded(okCard: OkCard?) {
		okCard?.let(::onPaymentMethodAdded)
	}

	fun onPaymentMethodAdded(paymentMethod: PaymentMethod) {
		viewModelScope.launch(block = ShowPaymentMethodOnboardingLambda(this, paymentMethod))
	}
}
