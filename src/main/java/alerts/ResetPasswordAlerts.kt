package alerts

import androidx.annotation.StringRes
import dk.ok.android.obrono.R

/**
 * The alerts of the password-reset flow, as texts for the dialog that shows them.
 */
object ResetPasswordAlerts {

    /** One alert: its title, its message, and the labels of its confirm and cancel buttons. */
    data class Alert(
        @StringRes val title: Int,
        @StringRes val message: Int,
        @StringRes val confirm: Int,
        @StringRes val cancel: Int
    )

    /** Asks before leaving the reset: confirming leaves it, cancelling stays. */
    fun leaveConfirmation(): Alert =
        Alert(R.string.are_you_sure, R.string.reset_password_leave_message, R.string.back_confirm_leave, R.string.cancel)
}
