/*
 * Decodes the initialize reply from the "InitierBetalingskortRegistreringV2Result" key; this field
 * has no default, so decoding fails when the key is missing.
 */
package dk.brarono.okbilistkit.entities.payment_methods.payment_card

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterPaymentCardInitializeResult(
    @SerialName("InitierBetalingskortRegistreringV2Result")
    val registerPaymentCardInitializeResponse: InitializedPaymentCardRegistration
)
