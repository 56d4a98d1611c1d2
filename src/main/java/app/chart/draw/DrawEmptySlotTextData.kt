package app.chart.draw

import android.graphics.Paint

/** data for drawing empty slot text */
data class DrawEmptySlotTextData(
    val text: String,
    val paint: Paint,
    val emptySlotStartX: Float,
    val emptySlotPadding: Float,
)
