package app.evonboarding

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.tracking.EvOnboardingTrackingProvider
import dk.brarono.cachekit.OKCacheProtocol
import dk.brarono.evcharging.remote.model.onboarding.EVSelbeRixInvitationComponent
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent
import shape.dk.okbil.pages.onboarding.OnboardingSettings

/**
 * The view model of the EV onboarding (case 31 of the view-model graph): whether the payment
 * onboarding is finished, the EV invitation, the screen's saved state, its tracking and the stored
 * onboarding state. Nothing in the app reads more of it.
 */
class EVOnboardingViewModel(
    val microOnboardingFinishedComponent: MicroOnboardingFinishedComponent,
    val evSelbeRixInvitationComponent: EVSelbeRixInvitationComponent,
    val savedStateHandle: SavedStateHandle,
    val evOnboardingTracking: EvOnboardingTrackingProvider,
    val evOnboardingState: OKCacheProtocol<OnboardingSettings>
) : ViewModel()
