/*
 * Holds an agreement response decoded from JSON, mapping its PascalCase keys onto properties
 * through SerialName.
 */
package dk.brarono.okbilistkit.entities.lpr_agreement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so every key must be present to decode.
 */
@Serializable
data class LprAgreementResponse(
    @SerialName("LprAgreementToken")
    val lprAgreementToken: String,

    @SerialName("UserProfileNumber")
    val userProfileNumber: Int,

    @SerialName("VehicleToken")
    val vehicleToken: String,

    @SerialName("CardIdentification")
    val cardIdentification: String
)
