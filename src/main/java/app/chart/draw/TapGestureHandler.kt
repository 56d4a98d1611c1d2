/*
 * Installs tap detection on the chart only while price tips are enabled, and otherwise returns at
 * once so taps are ignored. The alignment values, tolerance, chart data, onTap callback and press
 * state all go into the tap callback passed to detectTapGestures.
 */
package app.chart.draw

import androidx.compose.animation.core.k_2
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import chart.bar.SimpleBarChartData

class TapGestureHandler(
    val settings: PriceChartSettings,
    val style: ChartAlignmentValues,
    val tolerance: Float,
    val data: SimpleBarChartData,
    val onTap: (Offset) -> Unit,
    val pressState: MutableState<Any?>
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        when {
            settings.showPriceTip -> detectTapGestures(
                onTap = k_2(
                    style,
                    tolerance,
                    data,
                    onTap,
                    pressState
                )
            )

            else -> Unit
        }
    }
}
