package dk.brarono.okbilistkit.utilities

import android.os.Handler
import android.os.Looper
import app.bindings.AppContext
import dialogs.BranchLinkDialog
import dk.brarono.okbilistkit.R
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import org.json.JSONObject
import app.dialogs.MessageDialogPresenter
import app.services.AppServices
import app.sponsor.BranchLinkAction

object BranchLinkDebugUtils {

    /**
     * Displays info from the branch link parameters if `displayBranchLinkInfo` is `true`.
     */
    fun showDebugDialog(parameters: JSONObject, displayBranchLinkInfo: Boolean, displayAllBranchLinkInfo: Boolean) {
        // Runs on the main thread 500 ms later, so the dialog is shown there whichever thread
        // called this.
        Handler(Looper.getMainLooper()).postDelayed({ showBranchLinkDialog(displayBranchLinkInfo, parameters, displayAllBranchLinkInfo) }, 500)
    }

    private fun showBranchLinkDialog(displayBranchLinkInfo: Boolean, json: JSONObject, displayAllBranchLinkInfo: Boolean) {
        if (!displayBranchLinkInfo) {
            return
        }

        // JSONObject.opt returns null if the key is absent; an absent or non-Boolean value takes the
        // early return.
        val clickedBranchLink: Boolean = json.opt("+clicked_branch_link") as? Boolean ?: run {
            return
        }

        if (!clickedBranchLink) {
            return
        }

        // Throws if there is no current activity or it is not a BaseActivity.
        val activity = AppContext.currentActivity.get()!! as BaseActivity

        val sessionService = AppServices.getSessionService()
        val messageDialogPresenter = MessageDialogPresenter(activity, sessionService)

        // Each kept entry adds "key: value\n", e.g. "a: 1\nb: x\n". If every key is filtered out,
        // the dialog still shows, with an empty message.
        var message: String = ""
        val keyIterator = json.keys()
        while (keyIterator.hasNext()) {
            val key = keyIterator.next()
            // Keys starting with "~", "+" or "$" are skipped unless all info is requested.
            if (!displayAllBranchLinkInfo && isInternalBranchKey(key)) {
                continue
            }

            val value = json.get(key)
            message += buildString {
                append(key)
                append(": ")
                append(value)
                append("\n")
            }
        }

        messageDialogPresenter.showMessageDialog(
            BranchLinkDialog(
                activity,
                message,
                R.drawable.kort_ikon_errer,
                BranchLinkAction(messageDialogPresenter, 2),
                BranchLinkAction(messageDialogPresenter, 1)
            ),
            { dialog -> dialog.dismiss() }
        )
    }

    /** Confirm and cancel of the branch dialog both only close it; Unit goes back to the Java action. */
    @JvmStatic
    fun confirmBranchDialog(messageDialogPresenter: MessageDialogPresenter): Any = messageDialogPresenter.dismiss().let { Unit }

    @JvmStatic
    fun cancelBranchDialog(messageDialogPresenter: MessageDialogPresenter): Any = messageDialogPresenter.dismiss().let { Unit }

    /**
     * Branch titles starting with "+", "~" or "$" are used as internal keys provided by Branch. Those are
     * most likely not relevant for app users, so they should be removed from the branch dialog.
     */
    private fun isInternalBranchKey(key: String): Boolean {
        return key.startsWith("~") || key.startsWith("+") || key.startsWith("$")
    }
}
