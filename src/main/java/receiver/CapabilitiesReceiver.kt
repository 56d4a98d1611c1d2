package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.events.ListenerDispatcher
import com.google.android.exoplayer2.audio.AudioCapabilities

/**
 * Receives audio-capability broadcasts for a dispatcher; kind 3 is the HDMI audio plug: each
 * broadcast other than the initial sticky one passes the audio capabilities read then.
 */
internal class CapabilitiesReceiver(private val dispatcher: ListenerDispatcher, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (!isInitialStickyBroadcast) {
            // The sticky HDMI plug intent now holds this broadcast, so reading it gives the new
            // capabilities.
            ListenerDispatcher.updateState(dispatcher, AudioCapabilities.getCapabilities(context))
        }
    }
}
