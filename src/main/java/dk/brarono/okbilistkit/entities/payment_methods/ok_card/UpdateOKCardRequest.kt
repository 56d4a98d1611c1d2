package dk.brarono.okbilistkit.entities.payment_methods.ok_card

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request for updating an [OkCard].
 */
@Serializable
class UpdateOKCardRequest(

    /**
     * The token for the card being updated.
     */
    @SerialName("korttoken")
    private val token: String,

    /**
     * The name (text) to be presented for the card.
     */
    @SerialName("korttekst")
    private val name: String,

    /**
     * Email to send the receipts to.
     */
    @SerialName("tankkvitteringEmailadresse")
    private val receiptEmail: String
)
