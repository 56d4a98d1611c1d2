/*
 * Shows the login-for-receipts dialog when the Boolean result is true. It then records in the
 * component's "RECEIPT" preferences that the prompt was shown. The dialog is built on the current
 * activity, with the session service as its dialog register. A false result shows nothing and
 * writes no flag.
 */
package app.receipts2

import app.bindings.AppContext
import app.dialogs.MessageDialogPresenter
import app.dispatch6.NavigationCallback
import app.services.AppServices
import app.ui.common.BaseActivity2
import collections.CollectionUtils
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.pages.other.PageActionRunnable as ActionRunnable
import dialogs.DialogButton
import dialogs.MessageDialogViewModel

class ReceiptPromptHandler(private val receiptComponent: ReceiptComponent) {
  public suspend operator fun invoke(result: Result<Boolean, Throwable>) {
    // Throws if there is no current activity or it is not a BaseActivity2.
    val activity = AppContext.currentActivity.get()!! as BaseActivity2
    val dialogRegister = AppServices.getSessionService()
    val presenter = MessageDialogPresenter(activity, dialogRegister)
    // A failed result or a null value throws here.
    if (result.valueOrNull!!) {
      // Set up button click listeners
      val buttonLogin =
          DialogButton(AppContext.context(), ActionRunnable(presenter, 6), AppContext.context().resources.getString(
              R.string.receipt_login_dialog_confirm_button), R.color.receipt_button_light)
      val buttonDismiss =
          DialogButton(AppContext.context(), NavigationCallback(6, presenter, receiptComponent), AppContext.context().resources
              .getString(R.string.receipt_login_dialog_dismiss_button), R.color.receipt_button_dark)

      // Login comes first, then dismiss; the login button is also passed to the view model on its
      // own.
      val buttons = CollectionUtils.listOf<DialogButton>(buttonLogin, buttonDismiss)

      // Set dialog data
      val messageDialogViewModel =
          MessageDialogViewModel(AppContext.context(), buttons, buttonLogin, true, R.drawable.ic_ok_icon_login,
              AppContext.context().resources.getString(R.string.receipt_login_dialog_title), AppContext.context().resources.getString(R.string.receipt_login_dialog_body), true, false)

      presenter.showMessageDialogWithActions(messageDialogViewModel, false, null)
      // The flag is written after the show call, using apply, which saves in the background.
      receiptComponent.sharedPreferences.edit().putBoolean(ReceiptComponent.RECEIPT_PROMPT_ALREADY_SHOWN_KEY, true).apply()
    }
  }
}
