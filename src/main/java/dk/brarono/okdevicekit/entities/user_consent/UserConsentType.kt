package dk.brarono.okdevicekit.entities.user_consent

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The value of a particular user consent */
@Serializable
enum class UserConsentType {

    /** V1 of user consent for marketing channels */
    @SerialName("MarketingV1")
    MARKETING_V1,

    /** V2 of user consent for marketing channels */
    @SerialName("MarketingV2")
    MARKETING_V2,

    /**
     * Without a SerialName, this constant is read and written as "LPR".
     */
    LPR,
}
