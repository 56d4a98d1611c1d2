package app.dispatch5

import com.google.android.exoplayer2.Timeline

/** One media source of a player's playlist: its [uid] and the [timeline] last reported for it. */
class SourceHolder(@JvmField val uid: Any, @JvmField var timeline: Timeline)
