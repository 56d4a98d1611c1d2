/*
 * Serializable request body that ties a card token and device id to an LPR agreement token.
 */
package dk.brarono.okbilistkit.entities.lpr_agreement

import kotlinx.serialization.Serializable

@Serializable
data class LPRAgreementPaymentUpdateRequest(
    val lprAgreementToken: String,
    val cardToken: String,
    val deviceId: String
)
