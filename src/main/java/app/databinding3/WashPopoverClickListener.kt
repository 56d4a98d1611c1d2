package app.databinding3

import android.content.Intent
import android.net.Uri
import android.view.View
import app.bindings.AppContext
import app.dialogs.MessageDialogPresenter
import app.services.AppServices
import app.ui.common.BaseActivity2
import app.wash.WashFlowAction
import app.wash.WashStartedPopoverViewModel
import dialogs.DialogButton
import dialogs.MessageDialogViewModel
import dk.brarono.okbilistkit.R
import torsaria.flowcomponents.station.wash.WashStartedProviderStopCommand

/**
 * The takt wash progress step's two cards (WashProgressBinding): [ACTIONS] opens the wash FAQ card;
 * [STOP] asks to stop the running wash, or, once the wash is stopping, dials the wash hall's
 * assistance number. [viewModel] must be set before the first click.
 */
class WashPopoverClickListener(val action: Int) : View.OnClickListener {

    lateinit var viewModel: WashStartedPopoverViewModel

    override fun onClick(v: View) {
        val viewModel = viewModel
        when (action) {
            ACTIONS -> WashFlowAction(viewModel, 0).invoke()
            else -> if (viewModel.stoppingFlag.get()) {
                val number = viewModel.station.washHallPhoneNumber
                v.context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
            } else {
                confirmStop(viewModel)
            }
        }
    }

    /** The stop confirmation: confirming sends the stop command for the started wash. */
    private fun confirmStop(viewModel: WashStartedPopoverViewModel) {
        // This cast throws if the current activity is missing or is not a BaseActivity2.
        val activity = AppContext.currentActivity.get() as BaseActivity2
        val dialog = MessageDialogPresenter(activity, AppServices.getSessionService())
        viewModel.confirmDialog = dialog
        val context = AppContext.getContext()
        val buttons = listOf(
            DialogButton(context, { dialog.dismiss() }, context.getString(R.string.wash_confirm_stop_cancel), false),
            DialogButton(context, {
                viewModel.startPromise?.returnValue(WashStartedProviderStopCommand.stopWash)
                dialog.dismiss()
            }, context.getString(R.string.wash_confirm_stop_confirm), true),
        )
        dialog.showMessageDialogWithActions(
            MessageDialogViewModel(
                context, buttons, null, true, 0,
                context.getString(R.string.wash_confirm_stop_title),
                context.getString(R.string.wash_confirm_stop_text),
                false, true,
            ),
            false,
            null,
        )
    }

    companion object {
        const val ACTIONS = 0
        const val STOP = 1
    }
}
