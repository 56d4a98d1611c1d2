/*
 * Card action carrying the card type to add, printed as add(...).
 */
package app.action

data class AddCard(val cardType: CardType) : OkCardAction() {
    override fun toString() = "add(cardType=$cardType)"
}
