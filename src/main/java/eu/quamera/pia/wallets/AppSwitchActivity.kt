package eu.quamera.pia.wallets

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import eu.quamera.pia.PiaSDK
import eu.quamera.pia.assertDebug
import java.lang.ref.WeakReference

/**
 * A "proxy" activity used when switching to a wallet app.
 * It launches the wallet app with the given wallet data and reports the redirect result back.
 */
abstract class AppSwitchActivity : Activity() {

    /**
     * True only between a successful wallet launch and the next dismissWithResult; onResume reads
     * it to tell an interrupted switch from a completed one.
     */
    private var isWaitingForRedirect = false

    /**
     * True once the activity has paused after the wallet launch, so the resume that directly
     * follows the launch is not taken for a return from the wallet app.
     */
    private var hasPausedSinceLaunch = false

    /**
     * This method is called when the activity should display its content, handle UI
     * */
    abstract fun setAppswitchActivityContentView()

    /**
     * This method is called when the application should be launched with the given wallet data
     * */
    abstract fun openApp(wallet: WalletIntentData)

    /**
     * The wallet enum instance of the wallet that should launch this activity
     * */
    abstract val mobileWallet: MobileWallet

    /**
     * A null wallet data does nothing, so the activity stays open without a result.
     */
    open fun launchApp(wallet: WalletIntentData?) {
        val wallet = wallet ?: return
        if (canOpenAppForScheme(wallet.walletURL.scheme.toString())) {
            openApp(wallet)
            // Set only after openApp succeeds, so a missing wallet app is reported as a failure
            // and never as an interruption.
            isWaitingForRedirect = true
            hasPausedSinceLaunch = false
        } else {
            // description is a var on a shared enum constant, so this text stays on
            // WALLET_APP_NOT_FOUND for every later use.
            val error = MobileWalletError.WALLET_APP_NOT_FOUND.also { it.description = "The wallet app for scheme: ${wallet.walletURL.scheme} is not found in the device" }
            didFailToLaunchWalletApp(error)
        }
    }

    fun didFailToLaunchWalletApp(error: MobileWalletError) {
        dismissWithResult(MobileWalletFailure(error))
    }

    open fun canOpenAppForScheme(scheme: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("${scheme}://")

        // API 33 and above take ResolveInfoFlags; older versions use the deprecated int overload.
        val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.queryIntentActivities(
                intent,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
            )
        } else @Suppress("DEPRECATION") {
            packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        }

        return list.isNotEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Held weakly so the static field does not keep a finished activity alive.
        instance = WeakReference(this)
        setAppswitchActivityContentView()
        didReceiveIntent(intent)
        if (HostApp.showsSDKProgressIndicator) PiaSDK.addProgressIndicator(this)
        assertDebug(intent.walletAppLifecycle() != null, "WalletAppLifecycle must be set")
        intent.walletAppLifecycle()?.launchFrom(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        didReceiveIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Android calls onNewIntent before onResume, so a redirect clears the flag first and is
        // not reported as an interruption.
        if (isWaitingForRedirect && hasPausedSinceLaunch) {
            didInterruptRedirect()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isWaitingForRedirect) hasPausedSinceLaunch = true
    }

    private fun didReceiveIntent(intent: Intent?) {
        if (PiaSDK.isTransactionInProgress()) {
            finish()
        } else if (intent == null || intent.resultReceiver() == null) {
            didOpenFromRedirect()
        } else {
            // Kept globally so the later redirect intent, which carries no receiver, can still
            // reply through it.
            HostApp.resultReceiver = intent.resultReceiver()
            launchApp(intent.walletData())
        }
    }

    open fun didInterruptRedirect() {
        dismissWithResult(MobileWalletInterruption)
    }

    private fun didOpenFromRedirect() {
        dismissWithResult(MobileWalletSuccess)
    }

    fun <Result : RedirectResult> dismissWithResult(result: Result) {
        isWaitingForRedirect = false
        val resultReceiver = HostApp.resultReceiver
        // The result goes through the receiver only while the listener is still alive; otherwise
        // the host activity is launched with it.
        HostApp.appSwitchListener?.get()?.also {
            val bundle = Bundle().also { it1 -> it1.setRedirectResult(result) }
            // The bundle holds the result under the redirect result key.
            resultReceiver?.send(1004, bundle)
        } ?: launchHostActivityWith(result)
        finish()
    }

    private fun <Result : RedirectResult> launchHostActivityWith(result: Result) {
        // Read from SharedPreferences written by HostApp.prepareAppSwitch; when no name is stored,
        // nothing is launched but the activity still finishes.
        val activityName = HostApp.redirectReceiverActivityName(mobileWallet, this)
        activityName?.also {
            // A stored name that does not resolve to a class throws ClassNotFoundException here.
            val hostActivityClass = Class.forName(it)
            val hostActivityLaunchIntent = Intent(this, hostActivityClass)
            hostActivityLaunchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            hostActivityLaunchIntent.setRedirectResultLaunchedBy(mobileWallet, result)
            startActivity(hostActivityLaunchIntent)
            if (HostApp.showsSDKProgressIndicator) PiaSDK.addProgressIndicator(this)
        }
    }

    companion object {
        var instance: WeakReference<AppSwitchActivity>? = null
    }
}
