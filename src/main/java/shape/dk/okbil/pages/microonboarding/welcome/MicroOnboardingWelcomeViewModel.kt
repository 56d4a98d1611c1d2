/*
 * Works out which micro-onboarding steps remain for one flow type and publishes them as UI state,
 * with both flags null until the check completes. On construction it launches a coroutine in
 * viewModelScope that asks the finished component about payment onboarding and then vehicle
 * onboarding. It writes the resulting flags to the state flow and offers one Unit to the finished
 * queue when nothing remains. Collectors observe state and finishedEvent, and the factory builds
 * one instance per flow type.
 */
package shape.dk.okbil.pages.microonboarding.welcome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.internal.mlkit_vision_barcode.hb_2

import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType
import dk.brarono.sharedapplication.BuildFlavor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import app.common.SuspendingQueue
import app.common.Tagged

class MicroOnboardingWelcomeViewModel(
    private val type: MicroOnboardingFlowType,
    private val microOnboardingFinishedComponent: MicroOnboardingFinishedComponent,
) : ViewModel() {
    private val _state: MutableStateFlow<MicroOnboardingWelcomeUiState> = MutableStateFlow(
        MicroOnboardingWelcomeUiState(
            type = type,
            needsPaymentStep = null,
            needsVehicleStep = null,
        ),
    )
    val state: StateFlow<MicroOnboardingWelcomeUiState> = _state.asStateFlow()
    private val _finishedEvent = SuspendingQueue<Unit>()
    val finishedEvent: Tagged<Unit> = _finishedEvent

    /**
     * Evaluated at construction, so any flavor string other than the two listed throws and
     * creating the view model fails.
     */
    val buildFlavor: BuildFlavor =
        when (hb_2.FLAVOR) {
            "business" -> BuildFlavor.Business
            "consumer" -> BuildFlavor.Consumer
            else -> throw IllegalStateException("Unknown build flavor: ${hb_2.FLAVOR}")
        }

    init {
        viewModelScope.launch {
            val paymentStepFinished =
                microOnboardingFinishedComponent.paymentOnboardingIsFinished()
            val vehicleStepFinished =
                microOnboardingFinishedComponent.vehicleOnboardingIsFinished()
            val parkingNextSteps = listOf(MicroOnboardingFlowType.FULL, MicroOnboardingFlowType.PARKING)
            // Example: payment finished, vehicle unfinished and type PARKING give needsPaymentStep
            // false and needsVehicleStep true. Any type other than FULL or PARKING always gets
            // needsVehicleStep false.
            _state.value = MicroOnboardingWelcomeUiState(
                type = type,
                needsPaymentStep = !paymentStepFinished,
                needsVehicleStep = !vehicleStepFinished && parkingNextSteps.contains(type)
            )

            // Fires only when neither step is needed for this type. Otherwise the
            // welcome page stays shown with the computed flags.
            if (paymentStepFinished && (vehicleStepFinished || !parkingNextSteps.contains(type))) {
                _finishedEvent.offer(Unit)
            }
        }
    }

    interface Factory {
        fun create(type: MicroOnboardingFlowType): MicroOnboardingWelcomeViewModel
    }
}
