package dk.brarono.evcharging.remote.model.onboarding

import dk.brarono.componentkit3.Result2
import dk.brarono.evcharging.remote.entities.onboarding.EVInvitationDetails

/**
 * This Component wraps the basic Invitation endpoint.
 * It keeps a pending result for tracking progress through a certain invitation and provides easier methods for starting and tracking Invitation progression.
 */
interface EVSelbeRixInvitationComponent {
    /**
     * Retrieve details for an existing invitation.
     * @param invitationId the id of the invitation to retrieve
     * @return the Invitation Details or an Exception if the fetch fails.
     */
    suspend fun invitationDetails(invitationId: String): Result2<EVInvitationDetails, Exception>

    /**
     * Load the Invitation as its sheet opens: until it is finalized, its progress is this load's
     * result (whether the invitation exists), without joining it.
     * @param invitationId the id of the invitation to load
     */
    suspend fun loadInvitation(invitationId: String): Result2<Unit, Exception>

    /**
     * Finalize the Invitation.
     * @param invitationId the id of the invitation to finalize
     * @return the Result of the business logic executed in the System.
     */
    suspend fun finalizeInvitation(invitationId: String): Result2<Unit, Exception>

    /**
     * Get progress for currently ongoing finalize transaction, or null if none exist.
     *
     * @param invitationId the invitation to retrieve
     */
    suspend fun checkFinalizeProgress(invitationId: String): Result2<Unit, Exception>?
}
