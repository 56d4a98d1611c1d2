/*
 * Wraps the card registration result; the field has no default, so deserializing fails when it is
 * missing.
 */
package dk.brarono.okbilistkit.entities.payment_methods.mobile_pay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RegisterMobilePayCardResponse(
    @SerialName("RegistrerMobilePayV2Result")
    val result: MobilePayCardRegistrationResult
)
