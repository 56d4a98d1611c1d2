/*
 * Describes the serializable body for a device update request, pairing each English property name
 * with the JSON key given in its @SerialName; deviceId keeps its own name as the key.
 */
package dk.brarono.okdevicekit.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only deviceId must be supplied; every other field defaults to null.
 */
@Serializable
data class UpdateDeviceRequest(
    @SerialName(value = "coopMedlemsnr")
    val coopMembershipNumber: Int? = null,

    val deviceId: String,

    @SerialName(value = "erUndervognsskylFravalgtPaaDevice")
    val isUndercarriageRinseDisabled: Boolean? = null,

    @SerialName(value = "sponsoraftalenr")
    val sponsorClubNumber: Int? = null,

    @SerialName(value = "erTilmeldtNyhedsbrev")
    val isSubscribedToNewsletter: Boolean? = null,
)
