package app.dispatch5

/**
 * What the playback thread reports to the player in one message: the new [playbackInfo], how many
 * of the player's operations it acknowledges, and the position discontinuity and play-when-ready
 * change reasons it carries.
 */
class PlaybackInfoUpdate(@JvmField var playbackInfo: PlaybackInfo) {
    @JvmField
    var operationAcks: Int = 0

    @JvmField
    var positionDiscontinuity: Boolean = false

    @JvmField
    var discontinuityReason: Int = 0

    @JvmField
    var hasPlayWhenReadyReason: Boolean = false

    @JvmField
    var playWhenReadyReason: Int = 0
}
