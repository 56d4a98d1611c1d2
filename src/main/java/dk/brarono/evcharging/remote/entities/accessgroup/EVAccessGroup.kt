/*
 * Describes an access group read from snake_case keys: the organization name, its optional logo
 * links, a connector count, its locations and an optional active window. Both window dates are
 * parsed by GenericDateSerializer.
 */
package dk.brarono.evcharging.remote.entities.accessgroup

import app.common.GenericDateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * The nullable properties have no default value, so their keys stay required in the input unless
 * the Json configuration allows absent nulls.
 */
@Serializable
data class EVAccessGroup(
    @SerialName("access_group_identifier") val accessGroupIdentifier: String,
    @SerialName("organization_name") val organizationName: String,
    @SerialName("organization_logo_link") val organizationLogoLink: String?,
    @SerialName("compact_organization_logo_link") val compactOrganizationLogoLink: String?,
    @SerialName("connector_count") val connectorCount: Int,
    val locations: List<EVAccessGroupLocation>,
    @SerialName("active_from_time") @Serializable(with = GenericDateSerializer::class) val activeFrom: Date?,
    @SerialName("active_to_time") @Serializable(with = GenericDateSerializer::class) val activeTo: Date?
)
