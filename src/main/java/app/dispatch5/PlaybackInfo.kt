package app.dispatch5

import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource

/**
 * A player's playback as its playback thread last reported it: the [timeline], the playing
 * period, the position requested for it and the position reached (microseconds), whether it plays
 * when ready, and its playback state (Player.STATE_*).
 */
class PlaybackInfo(
    @JvmField val timeline: Timeline,
    @JvmField val periodId: MediaSource.MediaPeriodId,
    @JvmField val requestedPositionUs: Long,
    @JvmField val positionUs: Long,
    @JvmField val playWhenReady: Boolean,
    @JvmField val playbackState: Int,
)
