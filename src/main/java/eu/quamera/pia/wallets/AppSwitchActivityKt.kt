/*
 * Stores and reads the values passed between the host, AppSwitchActivity and the wallet flow as
 * Intent extras and Bundle entries, each under a fixed string key, and hides the API 33 split
 * between typed and untyped parcelable getters. Writers and readers must use matching pairs:
 * setWalletData with walletData, setResultReceiver with resultReceiver, setWalletAppLifecycle with
 * walletAppLifecycle, setRedirectResult with redirectResult, and setRedirectResultLaunchedBy with
 * redirectResultLaunchedBy for the same wallet. It also answers whether a wallet's app is
 * installed.
 */
@file:JvmName("AppSwitchActivityKt")

package eu.quamera.pia.wallets

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver

private const val walletDataKey = "WalletIntentData"
private const val resultReceiverKey = "resultReceiverKey"
private const val redirectResultKey = "redirectResultKey"
private const val walletAppLifecycleKey = "walletAppLifecycleKey"

fun Intent.setWalletData(walletData: WalletIntentData) {
    putExtra(walletDataKey, walletData)
}

fun Intent.setResultReceiver(receiver: ResultReceiver) {
    putExtra(resultReceiverKey, receiver)
}

fun Context.canOpenAppForWallet(wallet: MobileWallet): Boolean {
    // MobileWallet.MOBILEPAY and MOBILEPAY_TEST return true without a lookup; for other wallets
    // the scheme is used as a package name, and the NameNotFoundException that getPackageInfo
    // throws for an absent package becomes null through tryOrNull, giving false.
    return (wallet == MobileWallet.MOBILEPAY || wallet == MobileWallet.MOBILEPAY_TEST) || tryOrNull {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(wallet.scheme, PackageManager.PackageInfoFlags.of(0))
        } else @Suppress("DEPRECATION") {
            packageManager.getPackageInfo(wallet.scheme, 0)
        }
    } != null
}

fun Intent.resultReceiver(): ResultReceiver? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(resultReceiverKey, ResultReceiver::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra(resultReceiverKey)
    }
}

fun Intent.walletAppLifecycle(): WalletAppLifecycle? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(walletAppLifecycleKey, WalletAppLifecycle::class.java)
    } else {
        // Before API 33 the untyped getter is read and cast with as?, so an extra of another type
        // yields null instead of throwing.
        @Suppress("DEPRECATION")
        getParcelableExtra<Parcelable>(walletAppLifecycleKey) as? WalletAppLifecycle
    }
}

fun Intent.setWalletAppLifecycle(walletAppLifecycle: WalletAppLifecycle) {
    putExtra(walletAppLifecycleKey, walletAppLifecycle)
}

fun Intent.walletData(): WalletIntentData? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(walletDataKey, WalletIntentData::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra(walletDataKey)
    }
}

fun Bundle.setRedirectResult(result: RedirectResult) {
    putParcelable(redirectResultKey, result)
}

fun Bundle.redirectResult(): RedirectResult? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(redirectResultKey, RedirectResult::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>(redirectResultKey) as? RedirectResult?
    }
}

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= 33 -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key) as? T
}

inline fun <reified T : Parcelable> Intent.parcelableExtra(key: String): T? = when {
    Build.VERSION.SDK_INT >= 33 -> getParcelableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableExtra(key)
}

/**
 * The key embeds the wallet, as "LAUNCHER_REDIRECT_INTENT_KEY_" followed by the wallet's string
 * form, so results for different wallets on one intent do not overwrite each other.
 */
fun Intent.setRedirectResultLaunchedBy(wallet: MobileWallet, result: RedirectResult) {
    putExtra(LAUNCHER_REDIRECT_INTENT_KEY + "_" + wallet, result)
}

fun Intent.redirectResultLaunchedBy(wallet: MobileWallet): RedirectResult? {
    val key = LAUNCHER_REDIRECT_INTENT_KEY + "_" + wallet
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableExtra(
            key,
            RedirectResult::class.java
        )

        else -> @Suppress("DEPRECATION") getParcelableExtra(
            key
        )
    }
}

val LAUNCHER_REDIRECT_INTENT_KEY = "LAUNCHER_REDIRECT_INTENT_KEY"

/**
 * Catches every Throwable, errors included, and returns null for it, so callers cannot tell a
 * thrown failure from an expression that returned null.
 */
inline fun <T> tryOrNull(expression: () -> T?): T? = try {
    expression()
} catch (e: Throwable) {
    null
}
