/*
 * Routes card actions to their handlers. onAction sends OnClick to onClick, which asks the carried
 * state to show its bottom sheet in the carried Context.
 */
package shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action

class ActiveTransactionCardActionsImp() : ActiveTransactionCardActions {
    override fun onAction(action: ActiveTransactionCardAction) {
        when (action) {
            is ActiveTransactionCardAction.OnClick -> onClick(action)
        }
    }

    /**
     * Holds no state of its own, so the result depends only on the action's state implementation.
     */
    fun onClick(action: ActiveTransactionCardAction.OnClick) {
        action.state.showBottomsheet(action.context)
    }
}
