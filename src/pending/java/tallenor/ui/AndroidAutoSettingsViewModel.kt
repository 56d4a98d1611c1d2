package tallenor.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.brarono.okbilistkit.components.models.payment.car.CarOnboardingNavigator
import dk.brarono.okbilistkit.components.models.payment.car.RalriTecMethodPermissionComponent
import dk.brarono.okbilistkit.components.models.payment.car.CarPreferredPaymentMethodComponent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class AndroidAutoSettingsViewModel(
	val carOnboardingNavigator: CarOnboardingNavigator,
	private val ralriTecMethodPermissionComponent: RalriTecMethodPermissionComponent,
	private val carPreferredPaymentMethodComponent: CarPreferredPaymentMethodComponent,
) : ViewModel() {

	private val stateFlow = MutableStateFlow(AndroidAutoSettingsState())

	/**
	 * The preferred payment method from the component always overrides whatever stateFlow holds.
	 * Until both flows emit, the default state is shown. Upstream collection stops 2 ms after the
	 * last subscriber leaves.
	 */
	val uiState = combine(
		carPreferredPaymentMethodComponent.preferredPaymentMethodFlow,
		stateFlow
	) { preferredPaymentMethod,
		state ->
		state.copy(preferredPaymentMethod = preferredPaymentMethod)
	}.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), AndroidAutoSettingsState())

	/**
	 * Only the selected payment method is cleared. Every other field in the state is kept.
	 */
	fun resetState() {
		stateFlow.update {
			it.copy(
				selectPaymentMethodState = it.selectPaymentMethodState.copy(selectedPaymentMethod = null)
			)
		}
	}
}
