/*
 * Card action carrying the card type to remove, printed as remove(...).
 */
package app.action

data class RemoveCard(val cardType: CardType) : OkCardAction() {
    override fun toString() = "remove(cardType=$cardType)"
}
