/*
 * Implements the panel actions by holding the card action handler passed in.
 */
package shape.dk.okbil.pages.frontpage.active_transaction.action

import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action.ActiveTransactionCardAction
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action.ActiveTransactionCardActions

class ActiveTransactionPanelActionsImp(override val cardActions: ActiveTransactionCardActions) : ActiveTransactionPanelActions {
	companion object Companion {
		/**
		 * Preview instance whose card handler ignores every action, so previews can render without
		 * wiring real behaviour.
		 */
		public final val forPreview: ActiveTransactionPanelActionsImp = ActiveTransactionPanelActionsImp(object : ActiveTransactionCardActions {
			public override fun onAction(action: ActiveTransactionCardAction) {
				return Unit
			}
		})
	}
}
