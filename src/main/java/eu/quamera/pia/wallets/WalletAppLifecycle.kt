package eu.quamera.pia.wallets

import android.os.Parcelable

/**
 * What the host puts into AppSwitchActivity's intent: how the wallet app is started from that
 * activity once it is created.
 */
interface WalletAppLifecycle : Parcelable {
    fun launchFrom(activity: AppSwitchActivity)
}
