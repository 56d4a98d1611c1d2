package chart.label

import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws the value labels of a bar chart's bars: [labelOffset] is the room its labels need above
 * the bars, which the chart keeps free when it lays out its bar area.
 */
interface BarData {
    fun labelOffset(drawScope: DrawScope): Float
}
