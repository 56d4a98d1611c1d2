package app.dispatch5

import android.os.Looper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.util.Util

/**
 * The application-thread state of [player]: the playback info last applied, the playlist's
 * [sourceHolders], the operations still waiting for the playback thread's acknowledgement with the
 * reasons their updates carry, the masking position used while the playlist is empty, and the
 * [listeners] told of each change on [looper].
 */
class PlayerImpl(
    @JvmField val player: Player,
    looper: Looper,
    @JvmField var playbackInfo: PlaybackInfo,
) {
    @JvmField
    val listeners: ListenerSet<Player.Listener> =
        ListenerSet(looper, Clock.DEFAULT) { listener, flags -> listener.onEvents(player, Player.Events(flags)) }

    @JvmField
    val sourceHolders: MutableList<SourceHolder> = ArrayList()

    /** Shared scratch period, overwritten by each lookup. */
    @JvmField
    val period = Timeline.Period()

    private val window = Timeline.Window()

    @JvmField
    var pendingOperationAcks: Int = 0

    @JvmField
    var pendingDiscontinuity: Boolean = false

    @JvmField
    var pendingDiscontinuityReason: Int = 0

    @JvmField
    var pendingPlayWhenReadyReason: Int = 0

    /** -1 while no masking item is set. */
    @JvmField
    var maskingWindowIndex: Int = -1

    @JvmField
    var maskingPositionMs: Long = 0L

    /**
     * Applies [newInfo] and tells the listeners what changed: the timeline (for
     * [timelineChangeReason]), a position discontinuity (for [positionDiscontinuityReason], to the
     * position [discontinuityPositionUs]; an empty old timeline is placed at
     * [oldMaskingMediaItemIndex]), the media item (repeated when [repeatCurrentMediaItem]),
     * play-when-ready (for [playWhenReadyChangeReason]) and the playback state.
     */
    fun updatePlaybackInfo(
        newInfo: PlaybackInfo,
        timelineChangeReason: Int,
        playWhenReadyChangeReason: Int,
        positionDiscontinuity: Boolean,
        positionDiscontinuityReason: Int,
        discontinuityPositionUs: Long,
        oldMaskingMediaItemIndex: Int,
        repeatCurrentMediaItem: Boolean,
    ) {
        val previous = playbackInfo
        playbackInfo = newInfo
        val timelineChanged = previous.timeline != newInfo.timeline
        if (timelineChanged) {
            listeners.queueEvent(Player.EVENT_TIMELINE_CHANGED) {
                it.onTimelineChanged(newInfo.timeline, timelineChangeReason)
            }
        }
        if (positionDiscontinuity) {
            val oldPosition = positionInfo(previous, oldMaskingMediaItemIndex, previous.positionUs)
            val newPosition = positionInfo(
                newInfo,
                maskingWindowIndex,
                if (discontinuityPositionUs == C.TIME_UNSET) newInfo.positionUs else discontinuityPositionUs,
            )
            listeners.queueEvent(Player.EVENT_POSITION_DISCONTINUITY) {
                it.onPositionDiscontinuity(oldPosition, newPosition, positionDiscontinuityReason)
            }
        }
        val itemChanged = previous.periodId.periodUid != newInfo.periodId.periodUid
        if (!newInfo.timeline.isEmpty &&
            (repeatCurrentMediaItem || (positionDiscontinuity || timelineChanged) && itemChanged)
        ) {
            val mediaItem = mediaItem(newInfo)
            val reason = when {
                repeatCurrentMediaItem -> Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT
                positionDiscontinuity && positionDiscontinuityReason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION ->
                    Player.MEDIA_ITEM_TRANSITION_REASON_AUTO
                positionDiscontinuity -> Player.MEDIA_ITEM_TRANSITION_REASON_SEEK
                else -> Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED
            }
            listeners.queueEvent(Player.EVENT_MEDIA_ITEM_TRANSITION) { it.onMediaItemTransition(mediaItem, reason) }
        }
        if (previous.playWhenReady != newInfo.playWhenReady) {
            listeners.queueEvent(Player.EVENT_PLAY_WHEN_READY_CHANGED) {
                it.onPlayWhenReadyChanged(newInfo.playWhenReady, playWhenReadyChangeReason)
            }
        }
        if (previous.playbackState != newInfo.playbackState) {
            listeners.queueEvent(Player.EVENT_PLAYBACK_STATE_CHANGED) {
                it.onPlaybackStateChanged(newInfo.playbackState)
            }
        }
        listeners.flushEvents()
    }

    private fun mediaItem(info: PlaybackInfo): MediaItem? {
        if (info.timeline.isEmpty) {
            return null
        }
        info.timeline.getPeriodByUid(info.periodId.periodUid, period)
        return info.timeline.getWindow(period.windowIndex, window).mediaItem
    }

    /** Where [info] stands at [positionUs]; with an empty timeline, at item [emptyTimelineIndex]. */
    private fun positionInfo(info: PlaybackInfo, emptyTimelineIndex: Int, positionUs: Long): Player.PositionInfo {
        var windowUid: Any? = null
        var mediaItem: MediaItem? = null
        var periodUid: Any? = null
        var windowIndex = emptyTimelineIndex
        var periodIndex = C.INDEX_UNSET
        if (!info.timeline.isEmpty) {
            periodUid = info.periodId.periodUid
            info.timeline.getPeriodByUid(periodUid, period)
            windowIndex = period.windowIndex
            periodIndex = info.timeline.getIndexOfPeriod(periodUid)
            val w = info.timeline.getWindow(windowIndex, window)
            windowUid = w.uid
            mediaItem = w.mediaItem
        }
        val positionMs = Util.usToMs(positionUs)
        return Player.PositionInfo(
            windowUid,
            windowIndex,
            mediaItem,
            periodUid,
            periodIndex,
            positionMs,
            positionMs,
            info.periodId.adGroupIndex,
            info.periodId.adIndexInAdGroup,
        )
    }
}
