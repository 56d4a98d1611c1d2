/*
 * Shows a non-cancelable dialog asking the user to allow push notifications and reports the choice
 * through a callback. acquireUserPushPermission picks one of two dialogs by variant. Each dialog
 * builds its texts from app string resources, creates a MessageDialogPresenter on the current
 * activity and wires a cancel button and an accept button. A button tap dismisses the presenter
 * and then calls result with false for cancel or true for accept, so the callback is reached only
 * from a button tap.
 */
package dk.brarono.okbilistkit.components.models.push.notification_permission

import dk.brarono.sharedapplication.ui.activities.BaseActivity
import androidx.compose.runtime.internal.StabilityInferred
import app.bindings.AppContext
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import dialogs.DialogButton
import dialogs.InnerIconDialog
import dk.brarono.okbilistkit.R
import app.dialogs.MessageDialogPresenter
import app.services.AppServices
import app.checkout.FunctionExecutable

/**
 * Holds no state; every call builds a new presenter and dialog, so concurrent requests each get
 * their own dialog and callback.
 */
@StabilityInferred(parameters = 1)
class PushPermissionDialogComponentImpl : PushPermissionDialogComponent {
    /**
     * Settings gets the settings dialog; Messages and Parking both go to the rationale dialog,
     * which picks its body text by variant.
     */
    override fun acquireUserPushPermission(variant: PushPermissionVariant, result: (Boolean) -> Unit) {
        when (variant) {
            PushPermissionVariant.Settings -> showSettingPageDialog(result)
            else -> showOtherPagesDialog(variant, result)
        }
    }

    private fun showOtherPagesDialog(variant: PushPermissionVariant, result: (Boolean) -> Unit) {
        val applicationContext = AppContext.context
        val dialogTitle = applicationContext.getString(R.string.push_permission_rationale_dialog_title)
        // Parking has its own body; any other variant reaching here (Messages) gets the messages
        // body or the business messages body, chosen by the result of hb_2.d().
        val dialogMessage =
            when (variant) {
                PushPermissionVariant.Parking -> applicationContext.getString(R.string.push_permission_rationale_dialog_body_parking)
                else -> {
                    if (hb_2.d()) {
                        applicationContext.getString(R.string.push_permission_rationale_dialog_body_messages)
                    } else {
                        applicationContext.getString(R.string.push_permission_rationale_dialog_body_messages_business)
                    }
                }
            }
        val acceptButtomText = applicationContext.getString(R.string.push_permission_rationale_dialog_accept_button)
        val cancelButtonText = applicationContext.getString(R.string.push_permission_rationale_dialog_cancel_button)

        // Requires a current activity that is a BaseActivity: a cleared reference throws at !! and
        // any other activity type throws at the cast.
        val presenter = MessageDialogPresenter(AppContext.currentActivity.get()!! as BaseActivity, AppServices.getSessionService())
        // Cancel is listed first and accept second, so buttons.first() below passes the cancel
        // button to InnerIconDialog.
        val buttons =
            listOf(
                DialogButton(
                    context = applicationContext,
                    action = FunctionExecutable {
                        // Dismissing before calling result closes the dialog even if the callback
                        // opens another screen or throws.
                        presenter.dismiss()
                        result(false)
                    },
                    label = cancelButtonText,
                    isRed = true
                ),
                DialogButton(
                    context = applicationContext,
                    action = FunctionExecutable {
                        presenter.dismiss()
                        result(true)
                    },
                    label = acceptButtomText,
                    isGreen = true,
                    0
                ),
            )
        val messageDialog =
            InnerIconDialog(
                context = applicationContext,
                buttons,
                buttons.first(),
                innerDrawableId = R.drawable.icon_general_dialog_notifications,
                titleString = dialogTitle,
                descriptionString = dialogMessage
            )
        // Turns off back-press and outside-tap dismissal, so the dialog closes and result is
        // delivered only through one of the two buttons.
        messageDialog.isCancelable = false
        presenter.showMessageDialogWithActions(messageDialog, false, null)
    }

    /**
     * Same flow as the rationale dialog, but with its own texts and settings icon. The buttons'
     * titles take the given colours (grey cancel, dark confirm) instead of red and green.
     */
    private fun showSettingPageDialog(result: (Boolean) -> Unit) {
        val applicationContext = AppContext.context
        val dialogTitle = applicationContext.getString(R.string.push_permission_dialog_title)
        val dialogMessage = applicationContext.getString(R.string.push_permission_dialog_body)
        val acceptButtomText = applicationContext.getString(R.string.push_permission_dialog_confirm_button)
        val cancelButtonText = applicationContext.getString(R.string.cancel)
        // Same activity precondition as in showOtherPagesDialog: a missing or non-BaseActivity
        // current activity throws here.
        val presenter = MessageDialogPresenter(AppContext.currentActivity.get()!! as BaseActivity, AppServices.getSessionService())
        val buttons =
            listOf(
                DialogButton(
                    context = applicationContext,
                    action = FunctionExecutable {
                        presenter.dismiss()
                        result(false)
                    },
                    label = cancelButtonText,
                    color = R.color.dark500,
                ),
                DialogButton(
                    context = applicationContext,
                    action = FunctionExecutable {
                        presenter.dismiss()
                        result(true)
                    },
                    label = acceptButtomText,
                    color = R.color.dark900,
                ),
            )
        val messageDialog =
            InnerIconDialog(
                context = applicationContext,
                buttons,
                buttons.first(),
                innerDrawableId = R.drawable.icon_general_dialog_setting,
                titleString = dialogTitle,
                descriptionString = dialogMessage
            )
        messageDialog.isCancelable = false
        presenter.showMessageDialogWithActions(messageDialog, false, null)
    }
}
