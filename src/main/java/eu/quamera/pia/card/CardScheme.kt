package eu.quamera.pia.card

import app.cardtype.CardType

/**
 * The card schemes card entry accepts; the app can exclude card types from it.
 */
class CardScheme {
    companion object {
        /** The card types the app has excluded. */
        @JvmField
        val excludedCards: MutableSet<CardType> = LinkedHashSet()

        /** Whether [type] is excluded from card entry. */
        @JvmStatic
        fun excludesCard(type: CardType): Boolean = type in excludedCards
    }
}
