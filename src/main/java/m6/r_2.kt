package m6

import com.google.android.exoplayer2.upstream.Loader
import io.reactivex.internal.functions.e_2
import java.io.IOException
import rtspclient.RtspClient

/**
 * An RTSP media period, the app's own class placed in this package by the shrinker. It hears its
 * RTSP session [client]: a DESCRIBE response (the headers and session description, as e_2 holds
 * them) sets up the playable tracks through the client's message handling (e_2 kind 12); a session
 * error is kept as [error]. [e] the loaders of the set-up tracks, [c] the callback that hears
 * them, [h] the factory of the tracks' RTP data channels, [g] the listener whose source ([g].b)
 * takes the session's timeline.
 */
class r_2(
    @JvmField val c: Loader.Callback<q.DataLoadable>,
    @JvmField val h: Any?,
    @JvmField val g: SourceListener,
) : RtspClient.SessionInfoListener {
    @JvmField
    val e: MutableList<q> = ArrayList()

    lateinit var client: RtspClient

    var error: IOException? = null
        private set

    override fun onDescribeResponse(describeResponse: Any) {
        e_2(client).setupTracks(describeResponse as e_2)
    }

    override fun onSessionError(message: String, cause: Throwable?) {
        error = if (cause == null) IOException(message) else IOException(message, cause)
    }

    /** Hands the session's timeline to its media source [b]. */
    class SourceListener(@JvmField val b: s)
}
