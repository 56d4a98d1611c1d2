package app.ui.previews

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.action.EventDispatcher
import app.di.ReportStore
import app.tracking.EvOnboardingTrackingProvider
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.onboarding.navigation.EVRestrictedOnboardingDestination
import dk.brarono.evcharging.remote.model.onboarding.EVSelbeRixInvitationComponent
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class InvitationViewModel(
    val finishedComponent: MicroOnboardingFinishedComponent,
    private val evSelbeRixInvitationComponent: EVSelbeRixInvitationComponent,
    savedStateHandle: SavedStateHandle,
    evOnboardingTrackingProvider: EvOnboardingTrackingProvider,
    viewModelScopeFactory: ReportStore
) : ViewModel(viewModelScopeFactory.createScope()) {
    /**
     * The invitation token comes from the navigation route arguments. The route holds only a
     * String, so the default (empty) type map decodes it.
     */
    val token = savedStateHandle.toRoute<EVRestrictedOnboardingDestination.SelbeRixInvitation>().invitationId

    /**
     * Stays ListMapper until the loader sets either InvitationContent or Ready.
     */
    internal val mutableState = MutableStateFlow<ScheduleUiState>(ListMapper)
    val state: StateFlow<ScheduleUiState> = mutableState

    init {
        // Runs once per ViewModel instance. token and mutableState are declared above this block,
        // so they are already set when the loader reads them.
        viewModelScope.launch {
            InvitationStateLoader(evSelbeRixInvitationComponent, this@InvitationViewModel).load()
        }

        // Sent once when the ViewModel is created, not each time the screen is shown.
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.evOnboardingIntro)
    }

    /**
     * The user accepts the invitation (its next button): it is finalized (the group joined) and
     * [onAccepted] goes on to the next step; a refused finalize ends in the Ready state (the error).
     */
    fun accept(onAccepted: () -> Unit) {
        viewModelScope.launch {
            if (evSelbeRixInvitationComponent.finalizeInvitation(token) is Result.Success<*>) onAccepted()
            else mutableState.value = ScheduleUiStateReady
        }
    }
}
