/*
 * Wraps the single required finalize_status string of a finalize response. Equality depends on
 * that string alone, and hashCode returns that string's own hash.
 */
package dk.brarono.evcharging.remote.entities.onboarding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class EVSelbeRixInvitationFinalizeResponse(
    @SerialName("finalize_status") val finalizeStatus: String,
) {
    override fun toString(): String = "EVSelbeRixInvitationFinalizeResponse(finalizeStatus=$finalizeStatus)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        return other is EVSelbeRixInvitationFinalizeResponse &&
                this.finalizeStatus == other.finalizeStatus
    }

    override fun hashCode(): Int = finalizeStatus.hashCode()
}
