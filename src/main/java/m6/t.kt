package m6

import android.net.Uri
import rtspclient.RtspHeaders
import rtspclient.SessionDescriptionParser

/**
 * One playable track of an RTSP session, the app's own class placed in this package by the
 * shrinker: the DESCRIBE response's [headers], the track's [mediaDescription], and the track's
 * [uri]: its "control" attribute resolved against the session's URI (none, or "*", names the
 * session itself).
 */
class t(
    @JvmField val headers: RtspHeaders,
    @JvmField val mediaDescription: SessionDescriptionParser.MediaDescription,
    sessionUri: Uri,
) {
    @JvmField
    val uri: Uri = run {
        val control = mediaDescription.attributes["control"]
        when {
            control.isNullOrEmpty() || control == "*" -> sessionUri
            Uri.parse(control).isAbsolute -> Uri.parse(control)
            else -> sessionUri.buildUpon().appendEncodedPath(control).build()
        }
    }
}
