/*
 * Shows a Reepay checkout sheet for the session id passed in the start intent, and reports the
 * payment result to the injected MobilePayTransactionComponent. onCreate checks for the session
 * id, then shows the sheet and starts collecting the shared CheckoutEventBus while the activity is
 * at least STARTED. Accept, Cancel, Close and Error events each report a result and finish the
 * activity. App redirects arrive through onNewIntent and reopen the sheet with the returned URL.
 * onDestroy uses outcomeReported to report a failure only when no event has reported one.
 */
package dk.brarono.okbilistkit.components.models.payment.mobilepay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import checkout.CheckoutEventBus
import app.checkout.sheet.CheckoutSheetConfig
import app.checkout.sheet.CheckoutSheet
import com.billwerk.checkout.SheetStyle
import com.billwerk.checkout.sheet.SDKEventMessage
import com.billwerk.checkout.sheet.SDKEventType
import com.billwerk.checkout.sheet.SDKUserEventMessage
import dagger.hilt.android.AndroidEntryPoint
import dk.brarono.okbilistkit.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.logging2.Logger2 as Logger
import torsaria.flowcomponents.mobilepay.MobilePayTransactionComponent

@AndroidEntryPoint
class ReepayPaymentActivity : Hilt_ReepayPaymentActivity() {

    /**
     * sessionId sent to this activity to get it started.
     */
    private val sessionId: String? by lazy { readSessionId(this) }

    /**
     * Config for the checkout sheet, built from [sessionId].
     */
    private val checkoutConfig: CheckoutSheetConfig by lazy { readCheckoutConfig(this) }

    /**
     * The reepay payment sheet instance.
     */
    private var checkoutSheet: CheckoutSheet? = null

    /**
     * Whether an outcome has been reported to [mobilePayTransactionComponent].
     */
    private var outcomeReported = false

    /**
     * Filled in during super.onCreate. onDestroy only calls it when checkoutSheet is non-null, so
     * an early finish for a missing session id reports nothing.
     */
    @Inject
    internal lateinit var mobilePayTransactionComponent: MobilePayTransactionComponent

    /**
     * Reports the outcome of checkout events to [mobilePayTransactionComponent] and closes the activity.
     */
    private fun handleEvents(value: SDKEventMessage) {
        val event = value.event
        Logger.debug("[ReepayPaymentActivity] Collected event: $event")
        when (event) {
            SDKEventType.Accept -> {
                // Setting the flag before finish() keeps onDestroy from reporting a second, failed
                // result for the same transaction.
                outcomeReported = true
                mobilePayTransactionComponent.onReepayTransactionFinished(true)
                finish()
            }

            // Cancel and Close are reported as a failure, the same as Error.
            SDKEventType.Cancel,
            SDKEventType.Close -> {
                outcomeReported = true
                mobilePayTransactionComponent.onReepayTransactionFinished(false)
                finish()
            }

            SDKEventType.Error -> {
                Logger.debug("[ReepayPaymentActivity] Error type: ${value.data?.error}")
                outcomeReported = true
                mobilePayTransactionComponent.onReepayTransactionFinished(false)
                finish()
            }

            // Neither reports nor finishes, so the sheet stays open; Open is also posted by
            // onCreate itself.
            SDKEventType.Open, SDKEventType.Init -> {
                // do nothing
            }
        }
    }


    private fun handleIncomingAppRedirect(intent: Intent) {
        // An intent without data, or without the query parameter, gives null, and the sheet is not
        // reopened.
        val returnUrl = intent.data?.getQueryParameter("returnUrl")
        Logger.debug("[ReepayPaymentActivity] Returned with return url: $returnUrl")
        // Reopen the sheet with the return url when coming back from an app redirect
        if (intent.action == Intent.ACTION_VIEW && returnUrl != null) {
            // Skipped once onDestroy has cleared checkoutSheet.
            checkoutSheet?.show(checkoutConfig, returnUrl)
        }
    }


    private fun listenForEvents() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED, and restarts each time
            // it returns to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                CheckoutEventBus.events.collect { value: SDKEventMessage ->
                    handleEvents(value)
                }
            }
        }

        // User events are only logged and never change the outcome.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                CheckoutEventBus.userEvents.collect { value: SDKUserEventMessage ->
                    Logger.debug("[ReepayPaymentActivity] Colleted user event: ${value.event}")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checking this first means the lazy checkoutConfig, which throws without a session id, is
        // never built on this path.
        if (sessionId == null) {
            Logger.warn("Session id not present, remember to start with getIntentContext")
            finish()
            return
        }
        // Lays the window out edge to edge, with dark icons on light status and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true
        insetsController.isAppearanceLightNavigationBars = true
        checkoutSheet = CheckoutSheet(this)
        // The first show passes no return URL; handleIncomingAppRedirect later passes the
        // redirect's returnUrl.
        checkoutSheet?.show(checkoutConfig, null)
        // Posted before listenForEvents starts collecting; handleEvents ignores Open in any case.
        CheckoutEventBus.postSimpleEvent(SDKEventType.Open)
        listenForEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A finishing activity that never reported an outcome reports the transaction as not completed.
        if (isFinishing && !outcomeReported && checkoutSheet != null) {
            outcomeReported = true
            mobilePayTransactionComponent.onReepayTransactionFinished(false)
        }
        // Runs on every destroy, including configuration changes where isFinishing is false and no
        // result is reported.
        checkoutSheet?.apply {
            this.isSheetOpen = false
            this.dialog?.dismiss()
        }
        // Clearing the reference makes any later redirect skip the show call.
        checkoutSheet = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIncomingAppRedirect(intent)
    }

    companion object {

        private const val KEY_SESSION_ID = "session_id"

        @JvmStatic
        fun readSessionId(activity: ReepayPaymentActivity): String? {
            // Returns null when the intent lacks the extra, for example when it was not built with
            // getIntentContext.
            return activity.intent.getStringExtra(KEY_SESSION_ID)
        }

        @JvmStatic
        @JvmName("readCheckoutConfig")
        internal fun readCheckoutConfig(activity: ReepayPaymentActivity): CheckoutSheetConfig {
            // For the session id "abc" this builds a LARGE sheet with R.string.close as its close
            // text; a null session id throws IllegalArgumentException.
            return activity.sessionId?.let {
                CheckoutSheetConfig(
                    sessionId = it,
                    sheetStyle = SheetStyle.LARGE,
                    closeButtonText = R.string.close
                )
            } ?: throw IllegalArgumentException("Config can't be created without session id")
        }

        /**
         * Create the [Intent] that starts this activity with the given session id.
         */
        fun getIntentContext(context: Context, sessionId: String): Intent {
            val intent = Intent(context, ReepayPaymentActivity::class.java)
            // Uses the same key that readSessionId reads.
            intent.putExtra(KEY_SESSION_ID, sessionId)
            return intent
        }
    }
}
