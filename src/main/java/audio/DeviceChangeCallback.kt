package audio

import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import app.events.ListenerDispatcher
import com.google.android.exoplayer2.audio.AudioCapabilities

/**
 * Watches audio devices being added or removed (API 23+) and passes the audio capabilities read
 * afterwards to the dispatcher.
 */
internal class DeviceChangeCallback(private val dispatcher: ListenerDispatcher) : AudioDeviceCallback() {
    override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
        ListenerDispatcher.updateState(dispatcher, AudioCapabilities.getCapabilities(dispatcher.owner as Context))
    }

    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
        ListenerDispatcher.updateState(dispatcher, AudioCapabilities.getCapabilities(dispatcher.owner as Context))
    }
}
