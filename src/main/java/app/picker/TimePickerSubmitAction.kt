/*
 * Runs a submit action whose owner and callback types depend on mode. In mode 0 it finishes the
 * time picker: it stores the chosen date on TimePickerViewModel as pendingDate, logs it, passes it
 * to onTimeSelected and then calls the no-argument callback. In any other mode the owner is
 * CardDetailsViewModel and the callback is a PaymentSecurityType. That type is either forwarded as
 * a security event or first confirmed through a two-button warning dialog. Casting to the wrong
 * types throws ClassCastException.
 */
package app.picker

import app.activity.TypeFilteredList
import app.bindings.AppContext
import app.dialogs.MessageDialogPresenter
import app.dispatch6.CardDetailsViewModel
import app.dispatch6.PaymentSecurityTypeNone as PaymentCardTypeSecond
import app.dispatch6.PaymentSecurityType
import app.dispatch6.PinDialogAction
import app.logging2.Logger2
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.pages.other.PageActionRunnable
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dialogs.DialogButton
import dialogs.MessageDialogViewModel

class TimePickerSubmitAction(
    private val mode: Int,
    private val useSelectedDate: Boolean,
    private val owner: Any,
    private val callback: Any,
) {

    suspend fun run() {
        if (mode == 0) {
            val viewModel = owner as TimePickerViewModel
            // If useSelectedDate is false, null is passed on, which clears the slot's end date
            // when the end-time dialog is dismissed.
            val date = if (useSelectedDate) viewModel.selectedTime.value else null
            // Set before the listener and the callback run, so that onDismiss reads the same date
            // the listener received.
            viewModel.pendingDate = date
            Logger2.log("[RennoFenSchedule] ${viewModel.onTimeSelected}, $date")
            viewModel.onTimeSelected?.invoke(date)
            (callback as () -> Unit).invoke()
        } else {
            val securityType = callback as PaymentSecurityType
            val viewModel = owner as CardDetailsViewModel
            if (!useSelectedDate) {
                viewModel.handleSecurityEvent(securityType)
            } else {
                // Only PaymentSecurityTypeNone, aliased here, may reach this branch; any other
                // type throws.
                val cardType = securityType as PaymentCardTypeSecond
                // With no current activity, nothing is shown and the event is dropped.
                val activity = AppContext.currentActivity.get() as BaseActivity?
                if (activity != null) {
                    // Warn with cancel and confirm buttons before going on
                    val context = AppContext.applicationContext()
                    val presenter = MessageDialogPresenter(activity, viewModel.dialogRegister)
                    val buttons = TypeFilteredList<DialogButton>(2)
                    buttons.add(
                        DialogButton(
                            context,
                            PageActionRunnable(presenter, 3),
                            context.getString(dk.brarono.okdevicekit.R.string.cancel),
                            false,
                        ),
                    )
                    buttons.add(
                        DialogButton(
                            context,
                            PinDialogAction(presenter, viewModel, 0, cardType),
                            context.getString(R.string.payment_method_android_auto_pin_code_warning_confirm),
                            true,
                        ),
                    )
                    // The cancel button, added first, is also passed on its own as buttons[0].
                    presenter.showMessageDialogWithActions(
                        MessageDialogViewModel(
                            context,
                            buttons,
                            buttons[0],
                            true,
                            0,
                            context.getString(R.string.payment_method_android_auto_pin_code_warning_title),
                            context.getString(R.string.payment_method_android_auto_pin_code_warning_description),
                            false,
                            true,
                        ),
                        false,
                        null,
                    )
                }
            }
        }
    }
}
