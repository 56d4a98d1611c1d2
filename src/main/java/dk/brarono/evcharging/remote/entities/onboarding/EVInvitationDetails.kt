/*
 * Decodes an organization's invitation details from snake_case JSON keys: the name, two optional
 * logo links, an active period and an optional status. The start time goes through a fallback date
 * serializer and must yield a non-null Date. The end time uses a generic date serializer and may
 * be null. equals and hashCode cover all six fields, so two decodes of the same payload compare
 * equal and hash alike.
 */
package dk.brarono.evcharging.remote.entities.onboarding

import app.common.FallbackDateSerializer
import app.common.GenericDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class EVInvitationDetails(
    @SerialName("organization_name") val organizationName: String,
    @SerialName("organization_logo_link") val organizationLogoLink: String?,
    @SerialName("compact_organization_logo_link") val compactOrganizationLogoLink: String?,
    @Serializable(with = FallbackDateSerializer::class) @SerialName("active_from_time") val activeFrom: Date,
    @Serializable(with = GenericDateSerializer::class) @SerialName("active_to_time") val activeTo: Date?,
    @SerialName("app_invitation_status") val invitationStatus: String?
) {
    override fun toString(): String =
        "EVInvitationDetails(organizationName=$organizationName, organizationLogoLink=$organizationLogoLink, compactOrganizationLogoLink=$compactOrganizationLogoLink, activeFrom=$activeFrom, activeTo=$activeTo, invitationStatus=$invitationStatus)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        return other is EVInvitationDetails &&
                this.organizationName == other.organizationName &&
                this.organizationLogoLink == other.organizationLogoLink &&
                this.compactOrganizationLogoLink == other.compactOrganizationLogoLink &&
                this.activeFrom == other.activeFrom &&
                this.activeTo == other.activeTo &&
                this.invitationStatus == other.invitationStatus
    }

    /**
     * Folds the six field hashes from left to right, multiplying the running total by 31 before
     * each addition; a null field adds 0.
     */
    override fun hashCode(): Int = ((((organizationName.hashCode() * 31 +
            (organizationLogoLink?.hashCode() ?: 0)) * 31 +
            (compactOrganizationLogoLink?.hashCode() ?: 0)) * 31 +
            activeFrom.hashCode()) * 31 +
            (activeTo?.hashCode() ?: 0)) * 31 +
            (invitationStatus?.hashCode() ?: 0)
}
