package app.chart.draw

import androidx.compose.foundation.ScrollState
import com.google.android.gms.internal.mlkit_vision_barcode.se_2
import java.util.Date

/**
 * A selected time on the price chart: the [start] time it was built from, the index [end] of the
 * grid slot holding it (-1 when no slot holds it), the slot's x [position] on the chart and its
 * [shadow], the on-screen x while the chart is scrolled.
 */
data class ChartRange(
    val start: Date?,
    val end: Int,
    val position: Float,
    val shadow: Float,
) {
    companion object {
        /** Finds [time] among the chart's grid [times]; the slot's x follows the [layout]'s block width. */
        fun create(
            time: Date?,
            times: List<Date>,
            layout: ChartAlignmentValues,
            scrollState: ScrollState?,
        ): ChartRange {
            val index = if (time == null) -1 else times.indexOf(time)
            val position = if (index == -1) 0f else index * layout.blockWidth
            return ChartRange(time, index, position, se_2.b(scrollState?.value ?: 0, position))
        }
    }
}
