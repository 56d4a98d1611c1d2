/*
 * Joins the playlist's child timelines into one, so that a global window or period index maps to
 * the child holding it and back. The constructor makes one pass over the children, storing each
 * child's first window and first period as running sums, plus the totals. The base class then
 * calls the overrides below to turn a global index into a child and an offset. Without a shuffle
 * order, a default order over the child count is used.
 */
package app.dispatch5

import com.google.android.exoplayer2.AbstractConcatenatedTimeline
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ShuffleOrder
import com.google.android.exoplayer2.util.Util

/**
 * A player's playlist as one timeline: the [childTimelines] of its media sources one after another,
 * each known by its uid in [uids].
 */
class PlaylistTimeline(
    @JvmField val childTimelines: Array<Timeline>,
    private val uids: Array<Any>,
    shuffleOrder: ShuffleOrder = ShuffleOrder.DefaultShuffleOrder(childTimelines.size),
) : AbstractConcatenatedTimeline(false, shuffleOrder) {
    /**
     * These are running sums. For children with 2 and 3 periods, the period offsets are [0, 2] and
     * periodCount is 5.
     */
    private val firstWindowInChildIndices = IntArray(childTimelines.size)
    private val firstPeriodInChildIndices = IntArray(childTimelines.size)
    private val childIndexByUid = HashMap<Any, Int>()
    private val windowCount: Int
    private val periodCount: Int

    init {
        var windows = 0
        var periods = 0
        for (i in childTimelines.indices) {
            firstWindowInChildIndices[i] = windows
            firstPeriodInChildIndices[i] = periods
            windows += childTimelines[i].windowCount
            periods += childTimelines[i].periodCount
            // If a uid appears twice in uids, the later child's index replaces the earlier one.
            childIndexByUid[uids[i]] = i
        }
        windowCount = windows
        periodCount = periods
    }

    override fun getWindowCount(): Int = windowCount

    override fun getPeriodCount(): Int = periodCount

    /**
     * Finds the last child whose first period is at most periodIndex. With offsets [0, 2], period
     * 3 searches below 4 and gives child 1.
     */
    override fun getChildIndexByPeriodIndex(periodIndex: Int): Int =
        Util.binarySearchFloor(firstPeriodInChildIndices, periodIndex + 1, false, false)

    override fun getChildIndexByWindowIndex(windowIndex: Int): Int =
        Util.binarySearchFloor(firstWindowInChildIndices, windowIndex + 1, false, false)

    /**
     * An unknown uid gives C.INDEX_UNSET.
     */
    override fun getChildIndexByChildUid(childUid: Any): Int = childIndexByUid[childUid] ?: C.INDEX_UNSET

    override fun getTimelineByChildIndex(childIndex: Int): Timeline = childTimelines[childIndex]

    override fun getFirstPeriodIndexByChildIndex(childIndex: Int): Int = firstPeriodInChildIndices[childIndex]

    override fun getFirstWindowIndexByChildIndex(childIndex: Int): Int = firstWindowInChildIndices[childIndex]

    override fun getChildUidByChildIndex(childIndex: Int): Any = uids[childIndex]
}
