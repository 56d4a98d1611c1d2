/*
 * Immutable OK card authorization data: id, token, card type and nullable coopMembershipID.
 */
package torsaria.flowcomponents

import torsaria.paymentauthorization.okcard.OKCardType

data class OKGiftCardAuth(
    val id: String,
    val token: String,
    val okCardType: OKCardType,
    val coopMembershipID: Int?
)
