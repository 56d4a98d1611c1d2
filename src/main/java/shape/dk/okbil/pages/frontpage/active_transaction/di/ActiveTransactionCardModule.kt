/*
 * Dagger module that binds the active-transaction panel's Imp classes to their interfaces, so
 * injecting the actions or state interface yields the Imp variant.
 */
package shape.dk.okbil.pages.frontpage.active_transaction.di

import dagger.Binds
import dagger.Module
import shape.dk.okbil.pages.frontpage.active_transaction.action.ActiveTransactionPanelActions
import shape.dk.okbil.pages.frontpage.active_transaction.action.ActiveTransactionPanelActionsImp
import shape.dk.okbil.pages.frontpage.active_transaction.state.ActiveTransactionPanelState
import shape.dk.okbil.pages.frontpage.active_transaction.state.ActiveTransactionPanelStateImp

@Module
interface ActiveTransactionCardModule {
    @Binds
    fun ActiveTransactionPanelActionsImp.activeTransactionPanelActions(): ActiveTransactionPanelActions

    @Binds
    fun ActiveTransactionPanelStateImp.activeTransactionsState(): ActiveTransactionPanelState
}
