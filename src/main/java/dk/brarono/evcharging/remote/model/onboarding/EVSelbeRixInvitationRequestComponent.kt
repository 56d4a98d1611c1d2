package dk.brarono.evcharging.remote.model.onboarding

import dk.brarono.componentkit3.Result2
import dk.brarono.evcharging.remote.entities.onboarding.EVInvitationDetails
import dk.brarono.oknetwork.error.APIDictionaryComponentError

/**
 * Raw request layer; EVSelbeRixInvitationComponentImpl adds finalize progress tracking on top
 * of these calls.
 */
interface EVSelbeRixInvitationRequestComponent {
    suspend fun finalizeInvitation(invitationId: String): Result2<Unit, APIDictionaryComponentError>

    suspend fun invitationDetails(invitationId: String): Result2<EVInvitationDetails, APIDictionaryComponentError>
}
