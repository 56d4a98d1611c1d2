package audio

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import app.events.ListenerDispatcher
import com.google.android.exoplayer2.audio.AudioCapabilities

/**
 * Watches the external surround sound setting and passes the audio capabilities read after each
 * change to the dispatcher.
 */
internal class SurroundSoundObserver(
    private val dispatcher: ListenerDispatcher,
    handler: Handler,
    resolver: ContentResolver,
    settingUri: Uri
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        ListenerDispatcher.updateState(dispatcher, AudioCapabilities.getCapabilities(dispatcher.owner as Context))
    }
}
