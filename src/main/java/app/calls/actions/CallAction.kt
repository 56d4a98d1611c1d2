package app.calls.actions

import android.content.Intent
import android.net.Uri
import app.dialog.ClientCode
import app.dialogs.MessageDialogPresenter
import dialogs.ButtonAction
import dk.brarono.sharedapplication.ui.activities.BaseActivity

/**
 * The call confirmation's call button: closes the dialog ([presenter]) and opens the phone's
 * dialer on the number [clientCode] from [activity]; the user places the call there.
 */
class CallAction(
    private val activity: BaseActivity,
    private val clientCode: ClientCode,
    private val presenter: MessageDialogPresenter,
) : ButtonAction {
    override fun execute() {
        presenter.dismiss()
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + clientCode.code)))
    }
}
