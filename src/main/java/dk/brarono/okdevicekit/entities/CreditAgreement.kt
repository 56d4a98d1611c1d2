/*
 * Deserializes an agreement whose name and card list each accept two JSON keys, with defaults when
 * absent.
 */
package dk.brarono.okdevicekit.entities

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class CreditAgreement(
    @JsonNames("KundeBrugerNavn", "name")
    val name: String = "unknown",

    @JsonNames("OkKortListe", "okCards")
    val okCards: List<OkCard> = emptyList()
) {
    /**
     * Marks every card non-deletable on construction by mutating the card objects themselves.
     */
    init {
        okCards.forEach { card ->
            card.restrictions.canBeDeleted = false
        }
    }
}
