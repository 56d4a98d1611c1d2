package dk.brarono.okbilistkit.entities.payment_methods.ok_card

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request for update of sponsor on an [OkCard].
 */
@Serializable
data class UpdateOKCardSponsorRequest(

    /**
     * The token of the card to be updated.
     */
    @SerialName("korttoken")
    val kortToken: String,

    /**
     * Defaults to null.
     */
    @SerialName("sponsoraftalenr")
    val sponsoraftalenr: Int? = null
)
