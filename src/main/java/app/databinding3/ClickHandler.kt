/*
 * Click listener whose behaviour is fixed by the action code passed at construction. SHARE sends
 * an analytics click event and starts an ACTION_SEND intent with the share message as plain text.
 * Any other code works through the wash progress presenter, which must be assigned first because
 * it is lateinit. Depending on the presenter's visibility flags, that path either shows a
 * stop-confirmation dialog with cancel and confirm buttons, each carrying a WashEndTask, or dials
 * the presenter's phone number and sends a phone analytics event.
 */
package app.databinding3

import android.content.Intent
import android.net.Uri
import android.view.View
import app.action.CallElement
import app.action.EventDispatcher
import app.action.PetrolFeature
import app.bindings.AppContext
import app.chargers.newStringResource
import app.dialogs.MessageDialogPresenter
import app.services.AppServices
import app.ui.common.BaseActivity2
import app.wash.WashEndTask
import app.wash.WashProgressPresenter
import dialogs.DialogButton
import dialogs.MessageDialogViewModel
import dk.brarono.okbilistkit.R
import dk.brarono.trackingkit.tracking.AnalyticsTracker

class ClickHandler constructor(val action: Int): View.OnClickListener {

  /**
   * Must be set before any click with a non-SHARE action; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var presenter: WashProgressPresenter

  override fun onClick(v: View) {
    when (action) {
      SHARE -> {
        val c = v.context
        EventDispatcher.instance.sendEvent(AnalyticsTracker.Event.uiClick(PetrolFeature.INSTANCE))
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        val shareBody = v.context.getString(R.string.share_message)
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        shareIntent.type = "text/plain"
        c.startActivity(shareIntent)
      }
      else -> {
        // The dialog path is taken only when stop is hidden, progress is shown and busy is hidden;
        // for example stop=false, progress=true, busy=false gives visible=false, so the dialog is
        // shown, while any other combination dials.
        val visible = presenter.stopVisible.get() || !presenter.progressVisible.get() || presenter.busyVisible.get()
        if (!visible) {
          // currentActivity must yield a BaseActivity2; anything else, including null, makes this
          // cast throw.
          val activity = AppContext.currentActivity.get() as BaseActivity2

          presenter.confirmDialog = MessageDialogPresenter(activity, AppServices.getSessionService())

          // Both buttons wrap a WashEndTask on the same presenter, told apart by 0 for cancel and
          // 1 for confirm.
          val buttons: List<DialogButton> = listOf(
              DialogButton(AppContext.getContext(), WashEndTask(presenter, 0), AppContext.getContext().getString(R.string.wash_confirm_stop_cancel), false),
              DialogButton(AppContext.getContext(), WashEndTask(presenter, 1), AppContext.getContext().getString(R.string.wash_confirm_stop_confirm), true))

          val washTitle: String = newStringResource(R.string.wash_confirm_stop_title, "getString(...)")
          val washText: String = newStringResource(R.string.wash_confirm_stop_text, "getString(...)")

          val viewModel = MessageDialogViewModel(AppContext.getContext(), buttons, null, true, 0, washTitle, washText, false, true)

          // The presenter keeps the dialog presenter in confirmDialog, which is why it is assigned
          // before this call.
          presenter.confirmDialog?.showMessageDialogWithActions(viewModel, false, null)
        } else {
          val context = v.context
          // The dial URI is the emergency stop phone number, prefixed with the tel: scheme.
          val uri = Uri.parse("tel:" + presenter.phoneNumber)
          context.startActivity(Intent(Intent.ACTION_DIAL, uri))
          EventDispatcher.instance.sendEvent(AnalyticsTracker.Event.phone(CallElement.INSTANCE))
        }
      }
    }
  }

  companion object {
    /**
     * Only SHARE is tested in onClick, so STOP and every other value take the presenter branch.
     */
    const val STOP = 1
    const val SHARE = 0
  }
}
