package dk.brarono.okdevicekit.entities.user_consent

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The data model of a user consent
 *
 * @property accepted Type of the current consent value. `true` if the user has given consent to the given
 * [UserConsentType], `false` if the user has explicitly denied consent to the given [UserConsentType]
 * @property userConsentType Represents the "UserConsentValue" field.
 */
@Serializable
data class UserConsent(
    @SerialName("Accepted")
    val accepted: Boolean,
    @SerialName("UserConsentValue")
    val userConsentType: UserConsentType,
)
