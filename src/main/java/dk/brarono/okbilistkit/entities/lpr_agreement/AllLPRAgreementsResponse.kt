/*
 * Decodes a payload's LprAgreements array into a list of agreements, which stays empty when that
 * key is absent.
 */
package dk.brarono.okbilistkit.entities.lpr_agreement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AllLPRAgreementsResponse(
    @SerialName("LprAgreements")
    val lprAgreements: List<LprAgreementResponse> = emptyList()
)
