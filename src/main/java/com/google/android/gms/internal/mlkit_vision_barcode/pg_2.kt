package com.google.android.gms.internal.mlkit_vision_barcode

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * The app's own network-state helpers (placed in this package by the shrinker).
 */
object pg_2 {
    /** True when the device has a working internet connection. */
    @JvmStatic
    fun a(context: Context): Boolean =
        b(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    /** True when the active network reaches the internet. */
    @JvmStatic
    fun b(connectivityManager: ConnectivityManager): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
}
