/*
 * Deserializes a JSON reply whose single result field fills okCard, which stays null when that
 * field is absent.
 */
package dk.brarono.okbilistkit.entities.payment_methods.ok_card

import dk.brarono.okdevicekit.entities.OkCard
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateOKCardSponsorResponse(
    @SerialName("OpdaterKortSponsoraftaleResult") var okCard: OkCard? = null
)
