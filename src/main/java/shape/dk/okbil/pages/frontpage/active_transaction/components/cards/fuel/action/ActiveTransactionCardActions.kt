/*
 * Contract for handling card actions through one dispatching entry point.
 */
package shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action

interface ActiveTransactionCardActions {
    fun onAction(action: ActiveTransactionCardAction)
}
