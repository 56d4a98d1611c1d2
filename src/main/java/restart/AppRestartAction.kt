package restart

import app.dialogs.MessageDialogPresenter

/**
 * The restart prompt's button owner: [dialog] is the prompt it was shown in, dismissed before the
 * app is relaunched.
 */
interface AppRestartAction {
    val dialog: MessageDialogPresenter?
}
