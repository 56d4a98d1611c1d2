package com.google.android.gms.internal.mlkit_vision_barcode

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.inset

/**
 * The price charts' band drawing (the app's own helper, placed in this package by the shrinker):
 * a chart part is drawn in a horizontal band of the canvas.
 */
object ig {

    /**
     * Runs [block] on [scope] inset by [left] from the left edge, [top] from the top and [bottom]
     * from the bottom; the band keeps the right edge. [description] names the band (the chart
     * measurements it was laid out from) for debugging; drawing does not read it.
     */
    @JvmStatic
    fun a(
        scope: DrawScope,
        left: Float,
        top: Float,
        bottom: Float,
        description: (() -> Any?)?,
        block: (DrawScope) -> Any?,
    ) {
        scope.inset(left, top, 0f, bottom) { block(this) }
    }
}
