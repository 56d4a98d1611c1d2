package app.segmentstyle

import androidx.compose.ui.graphics.Color

/**
 * How the confetti segments are painted: a segment takes the colour at its index in [colors],
 * wrapping round the list.
 */
class SegmentStyle(val colors: List<Color>) {
    fun colorAt(index: Int): Color = colors[Math.floorMod(index, colors.size)]
}
