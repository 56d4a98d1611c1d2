package m6

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ForwardingTimeline
import com.google.android.exoplayer2.source.SinglePeriodTimeline

/**
 * The timeline of an RTSP media source, the app's own class placed in this package by the
 * shrinker: [m] the session's duration (µs), [n] whether it can be sought, [o] whether it is live,
 * [p] whether the timeline is still a placeholder. [v] hands the timeline those describe to
 * [onTimeline].
 */
class s(
    private val mediaItem: MediaItem,
    private val onTimeline: (Timeline) -> Unit,
) {
    @JvmField
    var m: Long = C.TIME_UNSET

    @JvmField
    var n: Boolean = false

    @JvmField
    var o: Boolean = true

    @JvmField
    var p: Boolean = true

    fun v() {
        var timeline: Timeline = SinglePeriodTimeline(m, n, false, o, null, mediaItem)
        if (p) {
            // A placeholder timeline marks its window and period as placeholders.
            timeline = object : ForwardingTimeline(timeline) {
                override fun getWindow(windowIndex: Int, window: Window, defaultPositionProjectionUs: Long): Window {
                    super.getWindow(windowIndex, window, defaultPositionProjectionUs)
                    window.isPlaceholder = true
                    return window
                }

                override fun getPeriod(periodIndex: Int, period: Period, setIds: Boolean): Period {
                    super.getPeriod(periodIndex, period, setIds)
                    period.isPlaceholder = true
                    return period
                }
            }
        }
        onTimeline(timeline)
    }
}
