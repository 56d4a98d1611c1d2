// Stand-in for the Billwerk+/Reepay checkout sheet itself (reepay-android-checkout-sheet, not served
// here; its web view client, dismiss callback and config are the app's copies beside it). It opens
// no sheet: it answers with what the user chose on the session's checkout page, which the
// replacement server keeps under `replacement.url` (mobilepay/checkout/{sessionId}): accepted once
// the user approved the payment there, else cancelled. Without that server no payment is taken.
package app.checkout.sheet

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import checkout.CheckoutEventBus
import com.billwerk.checkout.sheet.SDKEventType
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

internal class CheckoutSheet(private val activity: ComponentActivity) {

    /** True from show until the owner closes the sheet. */
    var isSheetOpen: Boolean = false

    /** The sheet's dialog; the stand-in opens none, so it stays null. */
    var dialog: BottomSheetDialog? = null

    /**
     * Opens the checkout for config's session (returnUrl is set when the app comes back from a
     * redirect). The user's answer is read off the main thread and posted on the main looper, after
     * the activity has started collecting the checkout events.
     */
    fun show(config: CheckoutSheetConfig, returnUrl: String?) {
        isSheetOpen = true
        thread {
            val event = if (approved(config.sessionId)) SDKEventType.Accept else SDKEventType.Cancel
            Handler(Looper.getMainLooper()).post {
                if (isSheetOpen && !activity.isFinishing) {
                    CheckoutEventBus.postSimpleEvent(event)
                }
            }
        }
    }

    /** Whether the user approved the session's payment on its checkout page. */
    private fun approved(sessionId: String): Boolean {
        val base = System.getProperty("replacement.url") ?: return false
        return runCatching {
            val connection = URL(base + "mobilepay/checkout/" + sessionId).openConnection() as HttpURLConnection
            try {
                connection.responseCode == 200 && connection.inputStream.bufferedReader().readText() == "approved"
            } finally {
                connection.disconnect()
            }
        }.getOrDefault(false)
    }
}
