package media

import com.google.android.exoplayer2.util.Log

/** The media player's error log. */
object MediaLog {
    @JvmStatic
    fun logError(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
