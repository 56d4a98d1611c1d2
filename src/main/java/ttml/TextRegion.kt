package ttml

import com.google.android.exoplayer2.text.Cue

/**
 * A TTML region: where the cues it holds are placed on screen (fractions of the viewport) and how
 * large their text is.
 */
class TextRegion(
    @JvmField val id: String,
    @JvmField val position: Float = Cue.DIMEN_UNSET,
    @JvmField val line: Float = Cue.DIMEN_UNSET,
    @JvmField val lineType: Int = Cue.TYPE_UNSET,
    @JvmField val lineAnchor: Int = Cue.TYPE_UNSET,
    @JvmField val width: Float = Cue.DIMEN_UNSET,
    @JvmField val height: Float = Cue.DIMEN_UNSET,
    @JvmField val textSizeType: Int = Cue.TYPE_UNSET,
    @JvmField val textSize: Float = Cue.DIMEN_UNSET,
    @JvmField val verticalType: Int = Cue.TYPE_UNSET
)
