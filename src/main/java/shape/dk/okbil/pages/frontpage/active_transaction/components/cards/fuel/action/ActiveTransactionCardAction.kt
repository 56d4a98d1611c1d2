/*
 * Defines the actions an active-transaction card can raise. OnClick carries the card state and the
 * Android Context needed to open its bottom sheet.
 */
package shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action

import android.content.Context

import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ActiveTransactionCardState

sealed class ActiveTransactionCardAction {
    /**
     * Raised when the card is tapped. The handler calls showBottomsheet on this state with this
     * context.
     */
    class OnClick(
        val state: ActiveTransactionCardState,
        val context: Context,
    ) : ActiveTransactionCardAction()
}
