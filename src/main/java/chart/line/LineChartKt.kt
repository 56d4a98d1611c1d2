/*
 * Compose entry point for the line chart. It checks the offset, loads the font, and keeps the tap
 * position and the selected tip in remembered state. It passes these and the styles to a
 * remembered LineChartCanvas, which serves as the Canvas draw lambda. Taps only record a position;
 * the canvas turns that position into a selection while drawing.
 */
package chart.line

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import app.drawing3.AxisStyle
import app.drawing3.StrokePaintState
import chart.bar.Tip
import dk.brarono.okbilistkit.R
import ui.paint.ChartLabelStyle
import ui.paint.StrokeConfig
import app.drawing2.LineDrawer
import app.drawing2.SolidLineDrawer
import drawing.FilledCircularPointDrawer
import drawing.PointDrawer
import app.theme.ThemeLocals.LocalAppCviColors

// Distance within which a touch selects a point
val HorizontalPadding = 16.dp

@Composable
fun LineChart(
    chartColor: Color,
    axisColor: Color,
    data: LineChartData,
    modifier: Modifier = Modifier,
    textColor: Color = LocalAppCviColors.current.Brown100,
    pointStyle: PointDrawer = FilledCircularPointDrawer(color = chartColor),
    lineStyle: LineDrawer = SolidLineDrawer(color = chartColor.copy(alpha = 0.35f)),
    labelStyle: ChartLabelStyle = StrokeConfig(),
    axisStyle: AxisStyle = StrokePaintState(),
    horizontalOffset: Float = 5f
) {
    // Throws IllegalStateException when horizontalOffset is outside 0 to 25 inclusive; the bound
    // keeps the two side insets from using more than half the label row.
    check((0f <= horizontalOffset) && (horizontalOffset <= 25f)) {
        "Horizontal offset is the % offset from sides, and should be between 0%-25%"
    }
    val typeface = ResourcesCompat.getFont(LocalContext.current, R.font.fellix_regular)

    // Both states are created once per composition and handed to every drawer instance, so a
    // selection survives when the drawer is rebuilt.
    val hoveredPoint = remember { mutableStateOf<Offset?>(null) }
    val selectedPoint = remember { mutableStateOf<Tip?>(null) }
    // A tap is the hovered point the drawer selects the nearest point by.
    val gestureHandler = remember { PointerInputEventHandler { detectTapGestures(onTap = { hoveredPoint.value = it }) } }
    // A new LineChartCanvas is built only when one of these keys changes; chartColor reaches it
    // only through the pointStyle and lineStyle defaults.
    val drawer = remember(
        labelStyle,
        horizontalOffset,
        data,
        lineStyle,
        pointStyle,
        textColor,
        typeface,
        axisStyle
    ) {

        LineChartCanvas(
            labelStyle = labelStyle,
            horizontalOffset = horizontalOffset,
            series = data,
            lineStyle = lineStyle,
            textColor = textColor,
            typeface = typeface,
            axisStyle = axisStyle,
            pointStyle = pointStyle,
            hoveredPoint = hoveredPoint,
            selectedPoint = selectedPoint
        )
    }
    // Keying pointerInput on Unit keeps the same tap detector for as long as this composable stays
    // in the composition.
    Canvas(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit, gestureHandler),
        onDraw = drawer
    )
}
