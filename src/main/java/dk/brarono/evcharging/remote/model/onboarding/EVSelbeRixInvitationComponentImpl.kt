/*
 * Forwards invitation calls to a request component and stores each load or finalize call as a
 * Deferred keyed by invitation id. checkFinalizeProgress awaits the stored Deferred, and a later
 * call for the same id replaces it.
 */
package dk.brarono.evcharging.remote.model.onboarding

import dk.brarono.componentkit3.Result2
import dk.brarono.componentkit3.mapValue
import dk.brarono.evcharging.remote.entities.onboarding.EVInvitationDetails
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class EVSelbeRixInvitationComponentImpl(internal val requestComponent: EVSelbeRixInvitationRequestComponent) :
    EVSelbeRixInvitationComponent {

    private val progressMap: MutableMap<String, Deferred<Result2<Unit, APIDictionaryComponentError>>> = mutableMapOf()

    override suspend fun invitationDetails(invitationId: String): Result2<EVInvitationDetails, Exception> {
        return requestComponent.invitationDetails(invitationId)
    }

    override suspend fun loadInvitation(invitationId: String): Result2<Unit, Exception> =
        coroutineScope {
            // mapValue drops the details so a load yields Unit like a finalize, letting both share
            // progressMap.
            val result = async { requestComponent.invitationDetails(invitationId).mapValue { } }
            // Stored before awaiting, so a concurrent checkFinalizeProgress can wait on this
            // in-flight request.
            progressMap[invitationId] = result
            result.await()
        }

    override suspend fun finalizeInvitation(invitationId: String): Result2<Unit, Exception> =
        coroutineScope {
            val result = async {
                requestComponent.finalizeInvitation(invitationId)
            }
            progressMap[invitationId] = result
            // A failure returned inside Result2 stays stored, so later checks see it too.
            result.await()
        }

    /**
     * Null if this id was never loaded or finalized; entries are never removed, so a finished call
     * returns its result at once.
     */
    override suspend fun checkFinalizeProgress(invitationId: String): Result2<Unit, Exception>? = progressMap[invitationId]?.await()
}
