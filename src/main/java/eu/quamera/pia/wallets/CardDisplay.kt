package eu.quamera.pia.wallets

import eu.quamera.pia.card.CardScheme

/**
 * This class is used to configure card display
 * */
sealed class CardDisplay private constructor(open val card: CardScheme) {
    data class Card(override val card: CardScheme) : CardDisplay(card)
    data class CustomCardImage(val resourceID: Int, override val card: CardScheme) :
        CardDisplay(card)

    companion object {
        /**
         * Card display option for the given card scheme
         * @param card The card scheme to display
         *
         * */
        @JvmStatic
        fun card(card: CardScheme): CardDisplay {
            return Card(card)
        }

        /**
         * Card display option using user provided images
         * @param resourceID the resource id of card image
         *
         * @param card the card scheme of the card that is passed in this card display option
         * */
        @JvmStatic
        fun customCardImage(resourceID: Int, card: CardScheme): CardDisplay {
            return CustomCardImage(resourceID, card)
        }
    }
}
