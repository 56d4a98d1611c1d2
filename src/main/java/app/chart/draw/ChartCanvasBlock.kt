/*
 * Holds every input of the chart drawing. On each invoke it builds a new ChartDrawBlock from them
 * and passes it to ig.a, together with the scope, canvasWidth, two zeros and null. Only
 * canvasWidth stays here; every other field is forwarded unchanged and in constructor order.
 */
package app.chart.draw

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.DrawScope
import chart.bar.SimpleBarChartData
import chart.bar.SimpleBarChartEntry
import com.google.android.gms.internal.mlkit_vision_barcode.ig
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * draw block of the bar chart Canvas; insets the scope and delegates to [ChartDrawBlock].
 */
class ChartCanvasBlock(
    private val canvasWidth: Float,
    private val layout: ChartAlignmentValues,
    private val chartData: SimpleBarChartData,
    private val style: PriceChartSettings,
    private val context: Context,
    private val times: ArrayList<Date>,
    private val typeface: Typeface,
    private val selectedState: MutableState<ChartRange>,
    private val tipState: MutableState<ChartRange>,
    private val barWidth: Float,
    private val labelSize: Float,
    private val labelOffset: Ref.FloatRef,
    private val dashOffset: (DrawScope, DrawBarData) -> Unit,
    private val labelSpacing: Float,
    private val drawTipBlock: (DrawScope, DrawEmptySlotTextData) -> Unit,
    private val textPaint: Paint,
    private val slotWidth: Float,
    private val tipStateHolder: MutableState<IndexPair>,
    private val barEntries: ArrayList<SimpleBarChartEntry>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // A fresh ChartDrawBlock holds only the references given here, and the MutableState values
        // are read inside its invoke, so every pass sees the current selection.
        ig.a(
            scope,
            canvasWidth,
            0f,
            0f,
            null,
            ChartDrawBlock(
                layout,
                chartData,
                style,
                context,
                times,
                typeface,
                selectedState,
                tipState,
                barWidth,
                labelSize,
                labelOffset,
                dashOffset,
                labelSpacing,
                drawTipBlock,
                textPaint,
                slotWidth,
                tipStateHolder,
                barEntries,
            ),
        )
    }
}
