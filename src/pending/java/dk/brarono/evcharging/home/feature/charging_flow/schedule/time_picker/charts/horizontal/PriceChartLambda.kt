/*
 * Renders one of three chart pieces from a single composable lambda object: variant 0 draws the
 * price bars, variant 1 draws the end pill, and any other variant draws a text label on a
 * translucent background. The untyped first, second and third fields are cast back to concrete
 * types inside invoke according to variant. The values passed in must therefore match the layout
 * that branch expects, or a ClassCastException is thrown during composition. Each callback is
 * wrapped in remember, keyed on its inputs, so it is rebuilt only when those inputs change.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.m
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import lambdas.ChartCallbacks
import app.theme.OKThemeLocals

/**
 * Shared lambda body for the price chart; [variant] selects which content is rendered and
 * how [first], [second] and [third] are interpreted.
 */
class PriceChartLambda(
    val padding: Dp,
    val variant: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) {
    /**
     * Builds the variant 1 form. The argument order stores handler in first, source in second and
     * holder in third, which is the layout that both variant 0 and variant 1 cast from.
     */
    constructor(
        padding: Dp,
        source: ScheduleChartViewModel,
        handler: Function1<ChartState, Unit>,
        holder: MutableState<ChartState?>
    ) : this(padding, 1, handler, source, holder)

    @Composable
    operator fun invoke(argument: Any) {
        when (variant) {
            0 -> {
                val handler = first as Function1<ChartState, Unit>
                val source = second as ScheduleChartViewModel
                val holder = third as MutableState<ChartState?>
                val chartUIData = argument as ChartState
                // The select callback is rebuilt only when the handler, the chart state or the
                // view model changes; holder is not a key.
                val onSelect = remember(handler, chartUIData, source) {
                    ChartCallbacks(chartUIData, handler, source, holder, 14)
                }
                PriceBars(chartUIData.priceData, padding, onSelect)
            }
            1 -> {
                val source = second as ScheduleChartViewModel
                val handler = first as Function1<ChartState, Unit>
                val holder = third as MutableState<ChartState?>
                val chartUIData = argument as ChartState
                val sectionEnd = chartUIData.endDate
                // Nothing is drawn while the end date is null, so the end pill appears only once
                // an end exists.
                if (sectionEnd != null) {
                    val selectedEndIndex = chartUIData.endPillIndex
                    // The end pill may not sit closer than two positions after the start pill; for
                    // example, start index 3 gives a minimum end index of 5.
                    val minEndIndex = chartUIData.startPillIndex + 2
                    val startIndexRef = remember(chartUIData) { ItemGetter(chartUIData, 0) }
                    val isStartDraggedRef = remember(chartUIData) { DragStateGetter(chartUIData, 1) }
                    val dragHandler = remember(source, chartUIData, handler) {
                        m(source, chartUIData, 17, handler)
                    }
                    val clickHandler = remember(source) {
                        PillClickHandler(source, holder, 1)
                    }
                    Pill(
                        sectionEnd,
                        selectedEndIndex,
                        padding,
                        startIndexRef,
                        isStartDraggedRef,
                        minEndIndex,
                        null,
                        dragHandler,
                        clickHandler
                    )
                }
            }
            else -> {
                // Any variant other than 0 or 1 reads the fields as a text measurer, the label
                // text and its style.
                val textMeasurer = first as TextMeasurer
                val text = second as String
                val textStyle = third as TextStyle
                val colors = OKThemeLocals.LocalColors.current
                val modifier = Modifier
                    .fillMaxSize()
                    .background(colors.palette.background.copy(alpha = 0.9f))
                    .padding(horizontal = padding)
                // Padding is also a remember key, so a new padding rebuilds the draw lambda as
                // well as the modifier.
                val onDraw = remember(textMeasurer, text, textStyle, padding) {
                    TextLabelDrawer(padding, 0, textMeasurer, text, textStyle)
                }
                Canvas(modifier, onDraw)
            }
        }
    }
}
