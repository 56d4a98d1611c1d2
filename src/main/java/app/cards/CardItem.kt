package app.cards

import dk.brarono.okdevicekit.entities.OkCard

/**
 * A card in a card list, navigated to by its card: [navigationIdentifier] is the card's
 * identification (its number).
 */
class CardItem(val card: OkCard) : NavigableItem {
    override val navigationIdentifier: Any
        get() = card.cardIdentification
}
