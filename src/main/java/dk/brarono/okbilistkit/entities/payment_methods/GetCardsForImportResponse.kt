/*
 * Wraps the cards offered for import; cards is null when its serialized key is absent or null.
 */
package dk.brarono.okbilistkit.entities.payment_methods

import dk.brarono.okdevicekit.entities.OkCard
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class GetCardsForImportResponse(
    @SerialName("ImporterKortListeTilErhvervsappV2Result") val cards: List<OkCard>? = null
)
