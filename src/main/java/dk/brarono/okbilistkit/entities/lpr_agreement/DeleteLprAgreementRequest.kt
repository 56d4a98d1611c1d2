/*
 * Wraps one agreement token, serialized under the key lprAgreementToken.
 */
package dk.brarono.okbilistkit.entities.lpr_agreement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteLprAgreementRequest(
    @SerialName("lprAgreementToken")
    val lprAgreementToken: String
)
