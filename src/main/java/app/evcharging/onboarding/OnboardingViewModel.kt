package app.evcharging.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import app.di.AppDependencies
import app.di.ReportStore
import dk.brarono.evcharging.onboarding.navigation.EVRestrictedOnboardingDestination as OnboardingDestination
import dk.brarono.evcharging.onboarding.navigation.OnboardingAction
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import widgets.pickers.ActionRunner
import kotlinx.coroutines.flow.SharingStarted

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
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /** Makes the view model for the invitation id the sheet is opened with (null: no invitation). */
    fun interface Factory {
        fun create(startDestination: String?): OnboardingViewModel
    }

    /** The invitation's next button goes on to payment method selection, or to Finished when payment onboarding is done. */
    fun onAction(action: OnboardingAction) {
        when (action) {
            OnboardingAction.Retry -> viewModelScope.launch { PaymentOnboardingCheck(this@OnboardingViewModel).navigateAfterPaymentOnboarding() }
        }
    }

    /** A wrong, unknown or expired invitation: the error dialog tells the user, and [onDone] closes the onboarding. */
    fun onInvitationError(onDone: () -> Unit) {
        ActionRunner(16, this, onDone).invoke()
    }

    /** The finished step's button ends the onboarding. */
    fun finishOnboarding(onFinish: () -> Unit) {
        onFinish()
    }

    /** The step of the entry now shown becomes [stepType]; an entry of no onboarding step leaves it. */
    fun announceRoute(entry: NavBackStackEntry?) {
        val destination = entry?.destination ?: return
        val type = listOf(
            OnboardingDestination.SelbeRixInvitation::class,
            OnboardingDestination.PaymentMethodSelection::class,
            OnboardingDestination.Finished::class,
        ).firstOrNull { destination.hasRoute(it) } ?: return
        stepType.value = type
    }
}
