/*
 * Declares the panel's actions as a single card-level action handler for implementers to supply.
 */
package shape.dk.okbil.pages.frontpage.active_transaction.action

import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action.ActiveTransactionCardActions

interface ActiveTransactionPanelActions {
	public abstract val cardActions: ActiveTransactionCardActions
}
