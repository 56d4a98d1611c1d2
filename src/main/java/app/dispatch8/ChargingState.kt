package app.dispatch8

import android.net.Uri

/**
 * A charging link waiting to be handled: [isPending] is true while one is queued for the main
 * thread, and [handleUri] hands the link to [onUri].
 */
class ChargingState(private val onUri: (Uri) -> Unit) {
    @JvmField
    var isPending: Boolean = false

    fun handleUri(uri: Uri) {
        onUri(uri)
    }
}
