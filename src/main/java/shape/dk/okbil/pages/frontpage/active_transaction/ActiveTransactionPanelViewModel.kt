/*
 * Bundles the active-transaction panel's state and actions into an androidx ViewModel without
 * adding behaviour of its own.
 */
package shape.dk.okbil.pages.frontpage.active_transaction

import androidx.lifecycle.ViewModel

import shape.dk.okbil.pages.frontpage.active_transaction.action.ActiveTransactionPanelActions
import shape.dk.okbil.pages.frontpage.active_transaction.state.ActiveTransactionPanelState

class ActiveTransactionPanelViewModel(val state: ActiveTransactionPanelState, val actions: ActiveTransactionPanelActions) : ViewModel()
