package app.subtitlecue

import com.google.android.exoplayer2.text.Cue

/**
 * A subtitle cue with the time span it is shown for: from [startTime] (inclusive) to [endTime]
 * (exclusive), both in microseconds.
 */
class TimedCue(
    @JvmField val cue: Cue,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long
)
