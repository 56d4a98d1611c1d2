package app.chart.draw

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import chart.bar.SimpleBarChartData
import java.util.Date

/**
 * The price chart's taps: with the price tip on, a tap on a bar moves the tip there; the tapped
 * bar's tip fades in while the one shown before fades out. Taps beside the bars, or on the bar
 * already showing its tip, change nothing. [pushPx] is how far the plot is pushed right (the grid's
 * half block); the bars are [layout]'s blocks. [formatLabel] gives a bar time's label.
 */
class ChartPointerInputHandler(
    private val settings: PriceChartSettings,
    private val layout: ChartAlignmentValues,
    private val pushPx: Float,
    private val data: SimpleBarChartData,
    val formatLabel: (Date) -> String,
    private val tipState: MutableState<IndexPair>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        if (!settings.showPriceTip) return
        detectTapGestures { offset ->
            if (layout.blockWidth <= 0f) return@detectTapGestures
            val index = ((offset.x - pushPx) / layout.blockWidth).toInt()
            val shown = tipState.value.start
            if (offset.x >= pushPx && index in data.entries.indices && index != shown) {
                tipState.value = IndexPair(index, shown)
            }
        }
    }
}
