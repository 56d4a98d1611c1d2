/*
 * Handles taps on a payment method row. Mode 0 selects the row's payment method through its
 * listener, and any other mode asks for confirmation before deleting the card. The confirmation
 * path attaches a new MessageDialogPresenter for the current activity to the row's
 * PaymentMethodPopover. It then builds a dialog with a cancel button routed by RunnableRouter and
 * a delete button routed by ActionRouter with the payment method, stores the dialog on the popover
 * and shows it.
 */
package app.databinding3

import android.content.Context
import android.view.View
import collections.CollectionUtils
import app.bindings.AppContext
import dialogs.DialogButton
import dialogs.MessageDialogViewModel
import dk.brarono.okdevicekit.R
import dk.brarono.okdevicekit.entities.PaymentMethod
import app.coroutines.ActionRouter
import app.coroutines.PaymentMethodItemViewModel2
import app.coroutines.PaymentMethodPopover
import app.coroutines.RunnableRouter
import app.dialogs.MessageDialogPresenter
import app.services.AppServices
import app.ui.common.BaseActivity2

class PaymentMethodClickListener(val mode: Int) : View.OnClickListener {
    /**
     * Must be set before the first click. Both branches dereference it with !! and throw
     * NullPointerException if it is null.
     */
    var viewModel: PaymentMethodItemViewModel2? = null

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val item = viewModel!!
                item.listener.selectPaymentMethod(item.paymentMethod)
            }
            else -> {
                val item = viewModel!!
                val popover: PaymentMethodPopover = item.listener
                val paymentMethod: PaymentMethod = item.paymentMethod
                val context: Context = AppContext.getContext()
                // Requires a current activity that is a BaseActivity2; otherwise the !! or the
                // cast throws.
                val activity = AppContext.currentActivity.get()!! as BaseActivity2
                popover.presenter = MessageDialogPresenter(activity, AppServices.getSessionService())
                val button =
                    DialogButton(AppContext.getContext(), RunnableRouter(popover, 0), context.getString(R.string.cancel), false)
                val button1 =
                    DialogButton(AppContext.getContext(), ActionRouter(0, popover, paymentMethod), context.getString(dk.brarono.okbilistkit.R.string.delete_card), true)
                // Cancel comes first, and element 0 is passed to the dialog alongside the full
                // list.
                val iterable2 =
                    CollectionUtils.toList(button, button1)
                val dialog2 = MessageDialogViewModel(
                    AppContext.getContext(),
                    iterable2,
                    iterable2[0],
                    true,
                    0,
                    context.getString(dk.brarono.okbilistkit.R.string.delete_card),
                    context.getString(dk.brarono.okbilistkit.R.string.are_you_sure_delete_card),
                    false, true
                )
                popover.component = dialog2
                val messageDialogPresenter = popover.presenter
                if (messageDialogPresenter != null) {
                    messageDialogPresenter.showMessageDialogWithActions(dialog2, false, null)
                }
            }
        }
    }
}
