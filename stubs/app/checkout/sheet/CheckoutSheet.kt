// Stand-in for the Billwerk+/Reepay checkout sheet itself (reepay-android-checkout-sheet, not served
// here; its web view client, dismiss callback and config are the app's copies beside it). No
// checkout page can be reached, so the sheet takes no payment: each show answers cancelled.
package app.checkout.sheet

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import checkout.CheckoutEventBus
import com.billwerk.checkout.sheet.SDKEventType
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class CheckoutSheet(private val activity: ComponentActivity) {

    /** True from show until the owner closes the sheet. */
    var isSheetOpen: Boolean = false

    /** The sheet's dialog; the stand-in opens none, so it stays null. */
    var dialog: BottomSheetDialog? = null

    /**
     * Opens the checkout for config's session (returnUrl is set when the app comes back from a
     * redirect). The payment is answered as cancelled on the main looper, after the activity has
     * started collecting the checkout events.
     */
    fun show(config: CheckoutSheetConfig, returnUrl: String?) {
        isSheetOpen = true
        Handler(Looper.getMainLooper()).post {
            if (isSheetOpen && !activity.isFinishing) {
                CheckoutEventBus.postSimpleEvent(SDKEventType.Cancel)
            }
        }
    }
}
