/*
 * Dagger module that binds ActiveTransactionCardActionsImp as the card actions and supplies the
 * front page view model from MainViewModel instead of constructing one.
 */
package shape.dk.okbil.pages.frontpage.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import shape.dk.okbil.pages.MainViewModel
import shape.dk.okbil.pages.frontpage.FrontPageBaseViewModel
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action.ActiveTransactionCardActions
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action.ActiveTransactionCardActionsImp

@Module
interface FrontPageModule {

    @Binds
    fun ActiveTransactionCardActionsImp.activeFuelCardActions(): ActiveTransactionCardActions

    companion object {

        /**
         * Unscoped, so each injection reads frontPageViewModel again and gets whatever
         * MainViewModel holds at that moment.
         */
        @Provides
        fun providesFrontPageViewModel(mainViewModel: MainViewModel): FrontPageBaseViewModel {
            return mainViewModel.frontPageViewModel
        }

    }
}
