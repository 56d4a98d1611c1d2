/*
 * Holds a registered card's token and an optional identifier, which stays null when its serialized
 * field is absent.
 */
package dk.brarono.okbilistkit.entities.payment_methods.mobile_pay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MobilePayCardRegistrationResult(
    @SerialName("Korttoken")
    var token: String,
    @SerialName("MobilePayKortidentifikation")
    var number: String? = null
)
