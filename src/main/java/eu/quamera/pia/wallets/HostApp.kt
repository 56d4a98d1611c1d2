/*
 * Holds process-wide state for an app switch: prepareAppSwitch must run before the switch so the
 * progress flag, a weak reference to the listener and the receiver activity name are in place when
 * AppSwitchActivity reads them. The activity name is persisted in shared preferences keyed by
 * wallet scheme, so it outlives the process, while the flag, listener and resultReceiver live only
 * in memory.
 */
package eu.quamera.pia.wallets

import android.content.Context
import android.os.ResultReceiver
import java.lang.ref.WeakReference

object HostApp {

    val showsSDKProgressIndicator: Boolean
        get() = _showsSDKProgressIndicator

    private var _showsSDKProgressIndicator: Boolean = false

    val appSwitchListener: WeakReference<MobileWalletListener>?
        get() = _appSwitchListener


    fun prepareAppSwitch(
        wallet: MobileWallet,
        listener: MobileWalletListener,
        shouldShowProgressIndicator: Boolean,
        launchReceiverActivityName: String?,
        context: Context,
    ) {
        _showsSDKProgressIndicator = shouldShowProgressIndicator
        _appSwitchListener = WeakReference(listener)
        setLaunchReceiverActivityNameForWallet(
            wallet,
            launchReceiverActivityName,
            context
        )
    }

    var resultReceiver: ResultReceiver? = null

    private var _appSwitchListener: WeakReference<MobileWalletListener>? = null

    private fun setLaunchReceiverActivityNameForWallet(
        wallet: MobileWallet,
        name: String?,
        context: Context,
    ) {
        val keyValuePrefs = context.getSharedPreferences(
            context.packageName, Context.MODE_PRIVATE
        )

        // commit writes synchronously, so the name is stored before prepareAppSwitch returns; a
        // null name removes the entry.
        with(keyValuePrefs.edit()) {
            putString(wallet.scheme, name)
            commit()
        }
    }

    fun redirectReceiverActivityName(wallet: MobileWallet, context: Context): String? {
        val keyValuePrefs = context.getSharedPreferences(
            context.packageName, Context.MODE_PRIVATE
        )
        // Returns null when no name was stored for this wallet's scheme.
        return keyValuePrefs.getString(wallet.scheme, null)
    }
}
