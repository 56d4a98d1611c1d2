/*
 * Holds a loaded invitation and whether payment onboarding is finished.
 */
package app.ui.previews

import dk.brarono.evcharging.remote.entities.onboarding.EVInvitationDetails

data class InvitationContent(
    val invitation: EVInvitationDetails,
    val onboardingIsFinished: Boolean,
): ScheduleUiState() {
    /**
     * The printed name is Content, not the class name.
     */
    override fun toString(): String =
        "Content(invitation=$invitation, onboardingIsFinished=$onboardingIsFinished)"
}
