package source

import extractor.SeekIndex

/**
 * A progressively loaded media period: the [seekIndex] its extractor found (replaced by an
 * unseekable one when the stream sent ICY headers), the duration, whether the stream is live and
 * its data type, and whether the period is [prepared]. [listener] hears of each new source info.
 */
class StreamingPeriod(
    @JvmField val listener: Listener,
    /** Told once the period is prepared. */
    private val onPrepared: (StreamingPeriod) -> Unit,
) {
    /** Hears the period's duration, whether it can be sought in and whether it is live. */
    fun interface Listener {
        fun onSourceInfoRefreshed(durationUs: Long, isSeekable: Boolean, isLive: Boolean)
    }

    @JvmField
    var seekIndex: SeekIndex? = null

    /** The ICY (shoutcast) response headers of the stream, null when it sent none. */
    @JvmField
    var icyHeaders: Map<String, List<String>>? = null

    /** -9223372036854775807 (unset) until the seek index gives it. */
    @JvmField
    var durationUs: Long = -9223372036854775807L

    @JvmField
    var isLive: Boolean = false

    /** Whether the loaded stream's length is known. */
    @JvmField
    var lengthKnown: Boolean = false

    /** 1 (media), or 7 (progressive live media) for a live stream. */
    @JvmField
    var dataType: Int = 1

    @JvmField
    var prepared: Boolean = false

    /** Prepares the period once its seek index is known; a prepared period stays so. */
    fun maybeFinishPrepare() {
        if (prepared || seekIndex == null) {
            return
        }
        prepared = true
        onPrepared(this)
    }
}
