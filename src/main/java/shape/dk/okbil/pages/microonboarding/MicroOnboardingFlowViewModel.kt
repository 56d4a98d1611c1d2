package shape.dk.okbil.pages.microonboarding

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.EventDispatcher
import app.di.AppDependencies
import app.di.ReportStore
import app.parking4.AppComponentRegistry
import app.compose.widgets.NavigationStepIndicatorsState
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionComponentInterface
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import shape.dk.okbil.pages.microonboarding.navigation.MicroOnboardingFlowDestination
import kotlin.reflect.KClass
import kotlin.time.Duration.Companion.seconds
import app.action.EvState
import app.action.FuelState
import app.action.FullState
import app.action.MicroOnboardingAction
import app.action.ParkingState
import app.action.WashState

/**
 * ViewModel that drives the micro-onboarding flow.
 * Shows only the relevant steps based on current onboarding completion state.
 *
 * @property type The kind of micro-onboarding flow
 * @property microOnboardingFinishedComponent Reports whether payment and vehicle onboarding are finished
 * @property pushPermissionComponent abstraction to get permission status
 * @property dispatchers Coroutine dispatchers
 */
class MicroOnboardingFlowViewModel(
    private val type: MicroOnboardingFlowType,
    private val microOnboardingFinishedComponent: MicroOnboardingFinishedComponent,
    private val pushPermissionComponent: PushPermissionComponentInterface = AppComponentRegistry.instance.appState.pushPermissionComponent,
    private val dispatchers: AppDependencies,
    private val viewModelScopeFactory: ReportStore,
) : ViewModel(viewModelScopeFactory.createScope()) {

    interface Factory {
        fun create(type: MicroOnboardingFlowType): MicroOnboardingFlowViewModel
    }

    /** Tracks whether a payment method was added during this flow session. */
    var paymentMethodAdded: Boolean = false
        /**
         * Only onAction sets these flags, and it never resets them to false.
         */
        private set

    /** Tracks whether a vehicle was added during this flow session. */
    var vehicleAdded: Boolean = false
        private set

    /**
     * Buffered, so destinations sent while nothing collects wait for the next collector.
     * receiveAsFlow hands each destination to only one collector.
     */
    private val _navigationEvents = Channel<MicroOnboardingFlowDestination>(Channel.BUFFERED)

    /** Navigation events emitted by the flow. */
    val navigationEvents: Flow<MicroOnboardingFlowDestination> =
        _navigationEvents.receiveAsFlow()

    /** The first destination of the flow. */
    val startDestination = MicroOnboardingFlowDestination.Welcome

    /** The currently resumed step, starting at [startDestination]. */
    private val currentStepFlow = MutableStateFlow<KClass<out MicroOnboardingFlowDestination>>(
        startDestination::class,
    )

    /** One-shot event to open camera parking. */
    private val _openCameraParkingEvent = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)
    /**
     * With no replay, an event emitted while nothing collects is lost.
     */
    val openCameraParkingEvent: SharedFlow<Unit> = _openCameraParkingEvent

    /** Whether the payment method step should be shown (not yet completed). */
    private val showPaymentMethodStep: Deferred<Boolean> = viewModelScope.async {
        // Only an explicit false result shows the step. Both checks start when the ViewModel is
        // created and run once, so later changes to onboarding state are not picked up.
        microOnboardingFinishedComponent.paymentOnboardingIsFinished() == false
    }

    /**
     * Whether the vehicle step should be shown: only for the full and parking flows,
     * and only while vehicle onboarding is not finished.
     */
    private val showVehicleStep: Deferred<Boolean> = viewModelScope.async {
        val vehicleFlowTypes = listOf(MicroOnboardingFlowType.FULL, MicroOnboardingFlowType.PARKING)
        val vehicleOnboardingFinished = microOnboardingFinishedComponent.vehicleOnboardingIsFinished()
        type in vehicleFlowTypes && vehicleOnboardingFinished == false
    }

    /** Gift cards are hidden for the parking and EV flows. */
    val showGiftCards: Boolean = when (type) {
        MicroOnboardingFlowType.PARKING, MicroOnboardingFlowType.EV -> false
        else -> true
    }

    /**
     * The start is reported with false. navigateTo reports completion with true each time a
     * Finished destination is sent.
     */
    init { EventDispatcher.instance.sendEvent(AnalyticsTracker.Event.MicroOnboarding(type.toAnalyticsEvent(false))) }

    /**
     * Handles a user action and advances the flow to the next relevant step.
     */
    fun onAction(action: MicroOnboardingFlowAction) {
        when (action) {
            is MicroOnboardingFlowAction.OnWelcomeFinished -> viewModelScope.launch {
                when {
                    // Payment is checked first, so the vehicle check is awaited only when the
                    // payment step is hidden.
                    showPaymentMethodStep.await() -> navigateTo(MicroOnboardingFlowDestination.PaymentMethodSelection)
                    showVehicleStep.await() -> navigateTo(MicroOnboardingFlowDestination.AddVehicle)
                    else -> navigateTo(MicroOnboardingFlowDestination.Finished(paymentMethodAdded = false, vehicleAdded = false))
                }
            }
            is MicroOnboardingFlowAction.OnPaymentMethodsFinished -> {
                // Set before the coroutine starts so that any later Finished destination,
                // including one sent after the vehicle or push permission step, reports the
                // payment method.
                paymentMethodAdded = true
                viewModelScope.launch {
                    if (showVehicleStep.await()) {
                        navigateTo(MicroOnboardingFlowDestination.AddVehicle)
                    } else {
                        navigateTo(MicroOnboardingFlowDestination.Finished(paymentMethodAdded = true, vehicleAdded = false))
                    }
                }
            }
            is MicroOnboardingFlowAction.OnAddVehicleFinished -> {
                vehicleAdded = true
                // The parking flow offers camera parking for the vehicle before it goes on.
                if (type == MicroOnboardingFlowType.PARKING) {
                    navigateTo(MicroOnboardingFlowDestination.CameraParkingPrompt)
                } else {
                    continueAfterVehicleAdded()
                }
            }
            is MicroOnboardingFlowAction.OnCameraParkingAddNow -> _openCameraParkingEvent.tryEmit(Unit)
            is MicroOnboardingFlowAction.OnCameraParkingLater -> continueAfterVehicleAdded()
            is MicroOnboardingFlowAction.OnCameraParkingClosed -> continueAfterVehicleAdded()
            is MicroOnboardingFlowAction.OnPushPermissionFinished -> navigateTo(
                MicroOnboardingFlowDestination.Finished(paymentMethodAdded = paymentMethodAdded, vehicleAdded = vehicleAdded),
            )
        }
    }

    private fun continueAfterVehicleAdded() {
        // Read at the moment the vehicle step finishes. This is the only place that navigates to
        // PushPermission.
        val notificationsEnabled = pushPermissionComponent.isPermissionGranted()
        if (!notificationsEnabled) {
            navigateTo(MicroOnboardingFlowDestination.PushPermission)
            return
        }
        navigateTo(
            MicroOnboardingFlowDestination.Finished(
                paymentMethodAdded = paymentMethodAdded,
                vehicleAdded = true,
            ),
        )
    }

    private fun navigateTo(destination: MicroOnboardingFlowDestination) {
        // The send runs in its own coroutine, so navigateTo returns before the event is delivered,
        // and the Finished analytics event below can be sent first.
        viewModelScope.launch(context = dispatchers.applicationScope) { _navigationEvents.send(destination) }
        if (destination is MicroOnboardingFlowDestination.Finished) {
            EventDispatcher.instance.sendEvent(
                AnalyticsTracker.Event.MicroOnboarding(type.toAnalyticsEvent(true)),
            )
        }
    }

    /**
     * Updates the current step used for the progress indicator.
     */
    fun onStepResume(step: KClass<out MicroOnboardingFlowDestination>) {
        currentStepFlow.value = step
    }

    /**
     * Progress indicator: 0-based position of the current step and the number of steps,
     * counting only the steps that are shown in this flow.
     */
    @VisibleForTesting
    internal val _uiState: Flow<MicroOnboardingFlowUiState> = combine(
        currentStepFlow,
        flow { emit(showPaymentMethodStep.await()) },
        flow { emit(showVehicleStep.await()) },
    ) { currentStep, showPaymentMethod, vehicleStepEnabled ->
        val currentStepPosition = when (currentStep) {
            // Positions skip hidden steps. With both steps shown, Welcome=0,
            // PaymentMethodSelection=1, AddVehicle=2 and Finished=3 of 4. With only the vehicle
            // step shown, AddVehicle=1 and Finished=2 of 3. Classes not listed fall back to 0.
            MicroOnboardingFlowDestination.Welcome::class -> 0
            MicroOnboardingFlowDestination.PaymentMethodSelection::class -> 1
            // CameraParkingPrompt and PushPermission share the vehicle step's position, so they
            // never add to the step count.
            MicroOnboardingFlowDestination.AddVehicle::class,
            MicroOnboardingFlowDestination.CameraParkingPrompt::class,
            MicroOnboardingFlowDestination.PushPermission::class,
            -> if (showPaymentMethod) 2 else 1
            MicroOnboardingFlowDestination.Finished::class -> when {
                showPaymentMethod && vehicleStepEnabled -> 3
                showPaymentMethod || vehicleStepEnabled -> 2
                else -> 1
            }
            else -> 0
        }
        val totalSteps = when {
            showPaymentMethod && vehicleStepEnabled -> 4
            showPaymentMethod || vehicleStepEnabled -> 3
            else -> 2
        }
        MicroOnboardingFlowUiState(
            stepsState = NavigationStepIndicatorsState(
                currentStepPosition,
                totalSteps,
            ),
        )
    }

    /** UI state for the micro-onboarding flow. */
    val uiState: StateFlow<MicroOnboardingFlowUiState?> = _uiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(2.seconds),
        initialValue = null,
    )
}

/**
 * Exhaustive over the flow types, so a new type won't compile until it has its own action. The
 * finished flag is passed through unchanged.
 */
private fun MicroOnboardingFlowType.toAnalyticsEvent(finished: Boolean): MicroOnboardingAction {
    return when (this) {
        MicroOnboardingFlowType.FULL -> FullState(finished)
        MicroOnboardingFlowType.FUEL -> FuelState(finished)
        MicroOnboardingFlowType.WASH -> WashState(finished)
        MicroOnboardingFlowType.PARKING -> ParkingState(finished)
        MicroOnboardingFlowType.EV -> EvState(finished)
    }
}
