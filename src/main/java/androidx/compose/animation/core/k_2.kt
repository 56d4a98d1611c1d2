package androidx.compose.animation.core

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.chart.draw.ChartAlignmentValues
import app.chart.draw.IndexPair
import chart.bar.SimpleBarChartData

/**
 * The price chart's tap on a bar (`app.chart.draw.TapGestureHandler`): the bars are [style]'s
 * blocks, pushed [tolerance] px right. A tap on a bar other than the one showing its tip moves the
 * tip there ([pressState] gets the tapped index and the one shown before, which fades out) and is
 * handed to [onTap]; taps beside the bars, or on the bar already showing its tip, change nothing.
 */
class k_2(
    private val style: ChartAlignmentValues,
    private val tolerance: Float,
    private val data: SimpleBarChartData,
    private val onTap: (Offset) -> Unit,
    private val pressState: MutableState<Any?>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        if (style.blockWidth <= 0f) return
        val index = ((offset.x - tolerance) / style.blockWidth).toInt()
        val shown = (pressState.value as? IndexPair)?.start ?: -1
        if (offset.x >= tolerance && index in data.entries.indices && index != shown) {
            pressState.value = IndexPair(index, shown)
            onTap(offset)
        }
    }
}
