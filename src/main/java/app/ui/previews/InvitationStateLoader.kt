/*
 * Loads an invitation into the view model's state: InvitationContent when it is usable, otherwise
 * the Ready state.
 */
package app.ui.previews

import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.entities.onboarding.EVInvitationDetails
import dk.brarono.evcharging.remote.model.onboarding.EVSelbeRixInvitationComponent
import java.util.Date

class InvitationStateLoader(
    private val component: EVSelbeRixInvitationComponent,
    private val viewModel: InvitationViewModel,
) {
    suspend fun load() {
        val invitationToken = viewModel.token
        val details = component.invitationDetails(invitationToken)
        val tokenValidity = component.checkFinalizeProgress(invitationToken)
        val state = viewModel.mutableState
        // Both remote calls run one after the other before either result is checked. A failure of
        // either one ends in Ready.
        if (tokenValidity !is Result.Success<*> || details !is Result.Success<EVInvitationDetails>) {
            state.value = ScheduleUiStateReady
            return
        }
        details.value.activeTo?.let {
            // A null activeTo means no expiry. At exactly activeTo, the invitation already counts
            // as expired.
            if (Date() >= it) {
                // invitation has expired
                state.value = ScheduleUiStateReady
                return
            }
        }
        // This is asked only once the invitation is known to be valid.
        val onboardingIsFinished =
            viewModel.finishedComponent.paymentOnboardingIsFinished()
        state.value =
            InvitationContent(
                invitation = details.value,
                onboardingIsFinished = onboardingIsFinished,
            )
    }
}
