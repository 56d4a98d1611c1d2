package app.databinding3

import android.content.Intent
import android.net.Uri
import android.view.View
import dk.brarono.okbilistkit.R
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.phone
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.uiClick
import app.dialogs.MessageDialogPresenter
import app.wash.WashStartedPopoverViewModel
import app.wash.WashDismissTask
import app.bindings.AppContext
import app.ui.common.BaseActivity2
import app.services.AppServices
import dialogs.DialogButton
import dialogs.MessageDialogViewModel
import app.action.CallElement
import app.action.PetrolFeature
import app.action.EventDispatcher

/**
 * Mode 0 shares a fixed text. Any other mode either confirms stopping a wash or dials the service
 * number. viewModel must be set before a click, or the !! throws.
 */
class WashOrDialClickListener(val mode: Int) : View.OnClickListener {
    var viewModel: WashStartedPopoverViewModel? = null
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Only asserts that viewModel is set; the share text does not use it.
                viewModel!!
                val context = view.context
                EventDispatcher.sendEvent(uiClick(PetrolFeature.INSTANCE))
                val intent = Intent()
                intent.setAction(Intent.ACTION_SEND)
                val string = context.getString(R.string.share_message)
                intent.putExtra(Intent.EXTRA_TEXT, string)
                intent.setType("text/plain")
                context.startActivity(intent)
            }

            else -> {
                val viewModel = viewModel!!
                // A running wash asks for confirmation before stopping; otherwise the service number is dialled
                val washing = viewModel.startPromise != null
                if (!viewModel.washCompleted && washing && !viewModel.stoppingFlag.get()) {
                    // Throws unless there is a current activity and it is a BaseActivity2.
                    val host = AppContext.currentActivity.get()!! as BaseActivity2
                    val dialogRegister = AppServices.getSessionService()
                    viewModel.confirmDialog = MessageDialogPresenter(host, dialogRegister)
                    // Cancel comes first, then confirm, and each passes its own mode to
                    // WashDismissTask.
                    val buttons = listOf(
                        DialogButton(
                            AppContext.getContext(),
                            WashDismissTask(viewModel, 1),
                            AppContext.getContext().getString(R.string.wash_confirm_stop_cancel),
                            false
                        ),
                        DialogButton(
                            AppContext.getContext(),
                            WashDismissTask(viewModel, 2),
                            AppContext.getContext().getString(R.string.wash_confirm_stop_confirm),
                            true
                        )
                    )
                    val title = AppContext.getContext().getString(R.string.wash_confirm_stop_title)
                    val text = AppContext.getContext().getString(R.string.wash_confirm_stop_text)
                    val dialog = MessageDialogViewModel(
                        AppContext.getContext(), buttons, null, true, 0, title, text, false, true
                    )
                    viewModel.confirmDialog?.showMessageDialogWithActions(dialog, false, null)
                } else {
                    val context = view.context
                    val uri = Uri.parse("tel:" + viewModel.station.washHallPhoneNumber)
                    // ACTION_DIAL only fills in the dialler; the user still places the call.
                    context.startActivity(Intent(Intent.ACTION_DIAL, uri))
                    // Tracked after startActivity, so a launch that throws records no event.
                    EventDispatcher.sendEvent(phone(CallElement.INSTANCE))
                }
            }
        }
    }
}
