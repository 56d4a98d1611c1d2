package cleanup

import android.net.ConnectivityManager

/**
 * What is undone when a callback flow closes, chosen by [kind]: 13 (the only one) unregisters the
 * network callback [argument] from the connectivity manager [target].
 */
class CleanupAction(private val kind: Int, private val target: Any?, private val argument: Any?) : () -> Unit {
    override fun invoke() {
        (target as ConnectivityManager).unregisterNetworkCallback(argument as ConnectivityManager.NetworkCallback)
    }
}
