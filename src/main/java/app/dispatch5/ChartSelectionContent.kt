package app.dispatch5

import com.google.android.exoplayer2.Timeline

/** One media source of a player's playlist as the player reads it: its uid and its timeline. */
interface ChartSelectionContent {
    val uid: Any
    val timeline: Timeline
}
