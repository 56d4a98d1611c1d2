/*
 * Bridges connectivity callbacks into a coroutine producer. Each availability, loss or capability
 * change sends a Boolean computed from the connectivity manager into the target.
 */
package app.di2

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.google.android.gms.internal.mlkit_vision_barcode.pg_2
import kotlinx.coroutines.channels.ProducerScope

class NetworkStateCallback(
    val target: ProducerScope<Boolean>,
    val connectivityManager: ConnectivityManager,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        // trySend does not suspend, so if the channel is full or closed the value is dropped and
        // the result is ignored.
        target.trySend(pg_2.b(connectivityManager))
    }

    override fun onLost(network: Network) {
        target.trySend(pg_2.b(connectivityManager))
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities,
    ) {
        target.trySend(pg_2.b(connectivityManager))
    }
}
