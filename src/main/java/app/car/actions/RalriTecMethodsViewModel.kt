/*
 * Holds the state and events for the EV payment-method screen. uiState recombines the valid
 * methods, the preferred method and selectedCardId through PaymentMethodsCombiner whenever any of
 * them emits. A startup check may open onboarding. Actions write selectedCardId or emit
 * onboardingEvents, and the screen reads the read-only flow views.
 */
package app.car.actions

import androidx.lifecycle.LifecycleCoroutineScope
import dk.brarono.okbilistkit.components.models.payment.car.CarAppPaymentMethodComponent
import dk.brarono.okbilistkit.components.models.payment.car.CarAppPaymentMethodsValidatorComponent
import dk.brarono.okbilistkit.components.models.payment.car.CarOnboardingNavigator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import torsaria.definitions.ProductType

class RalriTecMethodsViewModel(
    val scope: LifecycleCoroutineScope,
    val ralriTecMethodComponent: CarAppPaymentMethodComponent,
    carAppPaymentMethodsValidatorComponent: CarAppPaymentMethodsValidatorComponent,
    val carOnboardingNavigator: CarOnboardingNavigator,
) {

    /**
     * The single extra buffer slot holds one event for a slow collector, so emit does not suspend;
     * a second pending event would make emit wait.
     */
    val onboardingEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val onboardingEventsFlow: SharedFlow<Unit> = onboardingEvents
    val finishEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val finishEventsFlow: SharedFlow<Unit> = finishEvents

    // Card ID the user picked for onboarding; on back press it tells whether an onboarding is pending
    val selectedCardId = MutableStateFlow<String?>(null)

    val uiState: StateFlow<EVPaymentMethodsUiState>

    init {
        val combinedPaymentMethodsFlow = combine(
            carAppPaymentMethodsValidatorComponent.validPaymentMethodsForProductType(
                ProductType.evCharging,
            ),
            ralriTecMethodComponent.preferredRalriTecMethod(ProductType.evCharging),
            selectedCardId,
        ) { paymentMethods, selectedMethod, selectedId, ->
            PaymentMethodsCombiner.combine(paymentMethods, selectedMethod, selectedId)
        }
        // WhileSubscribed with no delay stops the upstream combine as soon as the last collector
        // leaves and restarts it for the next one. Until the first combined value arrives,
        // collectors see the null-list initial state.
        uiState = combinedPaymentMethodsFlow.stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = EVPaymentMethodsUiState(
                selectedPaymentMethod = null,
                otherPaymentMethods = null,
                isWaitingForOnboarding = false,
            ),
        )

        // Runs once per instance in the lifecycle scope, independently of whether uiState is being
        // collected.
        scope.launch {
            CarOnboardingCheck(
                validatorComponent = carAppPaymentMethodsValidatorComponent,
                viewModel = this@RalriTecMethodsViewModel,
            ).invoke()
        }
    }

    /**
     * Closes the onboarding-required message: the picked card is forgotten, so the pending
     * onboarding no longer holds the list back (as a back press does).
     */
    fun dismissWaitingForOnboarding() {
        selectedCardId.value = null
    }
}
