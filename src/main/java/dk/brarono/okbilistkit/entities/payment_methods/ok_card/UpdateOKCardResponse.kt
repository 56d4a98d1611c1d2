package dk.brarono.okbilistkit.entities.payment_methods.ok_card

import dk.brarono.okdevicekit.entities.OkCard
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response on update request for an OK Card.
 */
@Serializable
data class UpdateOKCardResponse(

    /**
     * The updated [OkCard].
     */
    @SerialName("OpdaterKortResult")
    var updatedOKCard: OkCard? = null
)
