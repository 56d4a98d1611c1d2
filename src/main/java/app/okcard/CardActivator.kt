package app.okcard

import app.dialogs.MessageDialogPresenter
import dialogs.MessageDialogViewModel

/**
 * The confirm dialog of a manual OK card activation: the presenter that shows and dismisses it
 * ([messageDialog]) and, while it is shown, its view model ([dialogViewModel]), which shows the
 * loading state while the card is activated.
 */
class CardActivator(val messageDialog: MessageDialogPresenter) {
    var dialogViewModel: MessageDialogViewModel? = null
}
