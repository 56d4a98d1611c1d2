/*
 * Holds a tooltip's coordinates, extra offsets, size and anchor.
 */
package app.tooltip

import dk.brarono.common.ui.components.tooltip.TooltipAnchor

data class TooltipPosition(
    val x: Float,
    val y: Float,
    val extraOffsetX: Float,
    val ekstraOffsetY: Float,
    val width: Int,
    val height: Int,
    val anchor: TooltipAnchor
) {
    /**
     * Callers without offsets use this, and extraOffsetX and ekstraOffsetY both start at 0.
     */
    constructor(x: Float, y: Float, width: Int, height: Int, anchor: TooltipAnchor) :
        this(x, y, 0f, 0f, width, height, anchor)
}
