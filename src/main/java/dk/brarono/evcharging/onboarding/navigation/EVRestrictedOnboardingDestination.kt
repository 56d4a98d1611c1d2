package dk.brarono.evcharging.onboarding.navigation

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * The routes of the restricted-station onboarding: the invitation (by its id), the payment method
 * choice and the finished step. The Java copy beside it in src/pending is the same class.
 */
@Serializable
@Immutable
sealed class EVRestrictedOnboardingDestination {

    @Serializable
    data class SelbeRixInvitation(val invitationId: String) : EVRestrictedOnboardingDestination()

    @Serializable
    data object PaymentMethodSelection : EVRestrictedOnboardingDestination()

    @Serializable
    data object Finished : EVRestrictedOnboardingDestination()
}
