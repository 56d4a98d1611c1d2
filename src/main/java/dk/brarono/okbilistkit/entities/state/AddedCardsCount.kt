/*
 * Serializable pair of mutable counts for OK cards and payment cards.
 */
package dk.brarono.okbilistkit.entities.state

import kotlinx.serialization.Serializable

@Serializable
data class AddedCardsCount(
    var okCards: Int,
    var paymentCards: Int
)
