/*
 * Broadcast receiver that ignores context and intent and runs the supplied callback on every
 * broadcast.
 */
package shape.dk.okbil.pages

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ParkingSessionBroadcastReceiver(val onReceive: () -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // Resolves to the constructor property, not this override, because that takes arguments.
        onReceive.invoke()
    }
}
