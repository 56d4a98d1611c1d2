package app.dispatch3

import app.dialogs.MessageDialogPresenter
import app.error.mapping.PaymentFlowAction
import app.error.mapping.PromiseAction
import app.errors.ErrorMessage
import app.ui.common.BaseActivity2
import dialogs.DialogButton
import dialogs.DialogRegister
import dialogs.MessageDialogViewModel
import dk.brarono.componentkit3.Promise

/**
 * Shows a purchase flow's error on the activity in front and lets the user decide how the flow
 * goes on. The first button is the message's own action when it has one (it runs the action and
 * answers ValidState), else "try again" (a retry decision); the second closes the dialog with a
 * dismiss decision. Posted to the main thread by PurchaseFlowRunnable and ActivityContinuation.
 */
class PurchaseFlowActionStep(
    val activity: BaseActivity2,
    val dialogRegister: DialogRegister,
    val state: ErrorMessage,
    val promise: Promise<Any, Throwable, Any?>
) : Runnable {

    override fun run() {
        val presenter = MessageDialogPresenter(activity, dialogRegister)
        val action = state.action
        val firstButton = if (action != null) {
            DialogButton(activity, PromiseAction(state, presenter, promise, 0), action.title, false)
        } else {
            DialogButton(activity, PaymentFlowAction(presenter, promise, 4), activity.getString(dk.brarono.okbilistkit.R.string.try_again), false)
        }
        val closeButton = DialogButton(
            activity,
            PaymentFlowAction(presenter, promise, 0),
            activity.getString(dk.brarono.okbilistkit.R.string.cancel),
            false
        )
        val viewModel = MessageDialogViewModel(
            activity,
            listOf(firstButton, closeButton),
            closeButton,
            true,
            dk.brarono.okdevicekit.R.drawable.kort_ikon_errer,
            state.title,
            state.message,
            true,
            false
        )
        presenter.showMessageDialogWithActions(viewModel, false, null)
    }
}
