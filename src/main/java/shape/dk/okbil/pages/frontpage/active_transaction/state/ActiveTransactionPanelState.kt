/*
 * Read-only contract for the active-transaction panel: the card states to show and whether any
 * exist.
 */
package shape.dk.okbil.pages.frontpage.active_transaction.state

import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ActiveTransactionCardState

interface ActiveTransactionPanelState {
    val cardStates: List<ActiveTransactionCardState>

    fun hasData(): Boolean
}
