package text

import com.google.android.exoplayer2.text.Cue

/**
 * Timed subtitles: a sorted list of event times, and the cues shown from a given time on.
 */
interface CueSource {
    /** The index of the first event time after [target], or -1 when there is none. */
    fun findIndex(target: Long): Int

    fun getCount(): Int

    fun getTimestamp(index: Int): Long

    /** The cues shown at [sessionId] (a time in microseconds). */
    fun buildDrawables(sessionId: Long): List<Cue>
}
