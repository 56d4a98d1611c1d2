package app.evcharging.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppDependencies
import app.di.ReportStore
import dk.brarono.evcharging.onboarding.navigation.EVRestrictedOnboardingDestination as OnboardingDestination
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import widgets.pickers.ActionRunner

/**
 * viewModelScope is the scope from viewModelScopeFactory, so uiState is collected only while that
 * scope is active.
 */
class OnboardingViewModel(
    val microOnboardingFinishedComponent: MicroOnboardingFinishedComponent,
    val errorComponent: ContextHolder,
    startDestination: String?,
    val paymentMethodComp: PaymentMethodFlowComponent,
    val dispatchers: AppDependencies,
    viewModelScopeFactory: ReportStore
) : ViewModel(viewModelScopeFactory.createScope()) {

    /** Buffered channel of one-off events. */
    val _events = Channel<Any>(Channel.BUFFERED)

    /** The events of [_events] as a flow. */
    val events = _events.receiveAsFlow()

    /** The destination the onboarding starts at. */
    val initialDestination: Lazy<OnboardingDestination> = lazy { ActionRunner(17, startDestination, this).invoke() as OnboardingDestination }

    /** The type of the current destination. */
    val stepType = MutableStateFlow(initialDestination.value::class)

    /**
     * Holds null until the first pair exists. The second flow emits the payment component once, so
     * later values come only from stepType changes.
     */
    val uiState = combine(stepType, flow { emit(paymentMethodComp) }) { destinationType, paymentMethod ->
        destinationType to paymentMethod
    }.stateIn(viewModelScope, kz.z1_2.a(2), null)

}
