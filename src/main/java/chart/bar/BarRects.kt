/*
 * Pairs the rect a bar is drawn in with a separate rect used for tap hit-testing.
 */
package chart.bar

import androidx.compose.ui.geometry.Rect

data class BarRects(val barRect: Rect, val barTouchableRect: Rect)
