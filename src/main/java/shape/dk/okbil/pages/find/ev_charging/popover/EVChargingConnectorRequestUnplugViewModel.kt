/*
 * Builds and shows the request-unplug popup for the activity current at construction. The
 * constructor wraps that activity in a MessageDialogPresenter and a FinishingDialogModel with
 * title, body, start and cancel texts, and both buttons only close the dialog. Callers show it
 * with present. connectorBecameAvailable later turns on progress and rewires the buttons, so the
 * secondary one runs the caller's callback before closing.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

import android.content.DialogInterface
import app.ui.common.BaseActivity2
import app.bindings.AppContext
import dialogs.FinishingDialogModel
import dk.brarono.okbilistkit.R
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import app.dialogs.MessageDialogPresenter
import app.chargers.newStringResource
import app.services.AppServices

class EVChargingConnectorRequestUnplugViewModel {

    val messageDialog: MessageDialogPresenter

    val viewModel: FinishingDialogModel

    init {
        // Throws if no activity is current, or if it is not both a BaseActivity2 and a
        // BaseActivity.
        val context = AppContext.currentActivity.get()!!
        messageDialog = MessageDialogPresenter(
            context as BaseActivity2,
            AppServices.getSessionService()
        )

        viewModel = FinishingDialogModel(
            AppContext.currentActivity.get()!! as BaseActivity,
            newStringResource(
                R.string.EV_CHARGING_STATION_REQUEST_UNPLUG_POPUP_TITLE,
                "getString(...)"
            ),
            newStringResource(
                R.string.EV_CHARGING_STATION_REQUEST_UNPLUG_POPUP_BODY,
                "getString(...)"
            ),
            newStringResource(
                R.string.EV_CHARGING_STATION_REQUEST_UNPLUG_POPUP_START_ACTION,
                "getString(...)"
            ),
            newStringResource(
                R.string.CANCEL,
                "getString(...)"
            ),
            onSecondaryClick = {
                messageDialog.dismiss()
            },
            onPrimaryClick = {
                messageDialog.dismiss()
            }
        )
    }

    fun connectorBecameAvailable(onAcceptPressed: () -> Unit) {
        viewModel.showProgress.set(true)

        // Inside this plain lambda, this is the enclosing view model, which is passed so the
        // handler can dismiss its dialog.
        viewModel.onSecondaryClick = {
            onConnectorAvailableAccepted(onAcceptPressed, this)
        }

        viewModel.onPrimaryClick = {
            messageDialog.dismiss()
        }
    }

    fun present() {
        // The dismiss listener calls dismiss again on the dialog it is given.
        messageDialog.showMessageDialog(viewModel, DialogInterface.OnDismissListener { dialog ->
            dialog.dismiss()
        })
    }

    companion object {
        /** ConnectorThunk's other kinds: the accept button runs onAcceptPressed, then closes the dialog. */
        @JvmStatic
        fun onConnectorAvailableAccepted(onAcceptPressed: () -> Unit, viewModel: EVChargingConnectorRequestUnplugViewModel) {
            // The callback runs before the dialog is dismissed.
            onAcceptPressed()
            viewModel.messageDialog.dismiss()
        }
    }
}
