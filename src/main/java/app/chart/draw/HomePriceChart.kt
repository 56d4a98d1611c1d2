/*
 * Draws a price bar chart on a Compose Canvas that either fills its parent or takes a computed
 * width so it can be wider than the viewport. The composable first derives a pixel range, fade
 * alpha values for the chart and its price tip, a filler width for empty slots and the total
 * canvas width. It then passes all of this to ChartCanvasBlock for drawing and to
 * ChartPointerInputHandler for touch handling. Both receive the same tip visibility state, so a
 * gesture that changes it also restarts the tip fade animations here. On each recomposition, the
 * left and right ChartRange states are checked against the selected start and end times.
 */
package app.chart.draw

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import chart.bar.SimpleBarChartData
import com.google.android.gms.internal.mlkit_vision_barcode.re_2
import com.google.android.gms.internal.mlkit_vision_barcode.se_2
import com.google.android.gms.internal.mlkit_vision_barcode.te_2
import dk.brarono.chartskit.chart.DragTarget
import dk.brarono.okbilistkit.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.theme.ColorToken
import app.theme.resolveColor

/**
 * width and height are multiplied by density, so they are treated as dp; header, content and
 * formatLabel are passed on to the canvas block or the pointer handler rather than called here.
 */
@Composable
fun HomePriceChart(
    data: SimpleBarChartData,
    uiData: PriceChartSettings,
    width: Float,
    height: Float,
    modifier: Modifier = Modifier,
    scrollState: ScrollState? = null,
    header: DrawScope.(DrawBarData) -> Unit = {},
    content: DrawScope.(DrawEmptySlotTextData) -> Unit = {},
    onTap: (Date) -> Unit = {},
    onDragStart: (Date) -> Unit = {},
    onDragEnd: (Date) -> Unit = {},
    onDrag: (Date) -> Unit = {},
    formatLabel: (date: Date) -> String = { "" }
) {
    val endTime = data.selectedEndTime
    val startTime = data.selectedStartTime
    val entries = data.entries
    val fitWidth = uiData.fitWidth
    val blockWidthDp = uiData.blockWidthDp
    val context = LocalContext.current
    val density = LocalDensity.current.density
    val referenceValue = data.average.toFloat()
    // The value is in pixels, not dp: with the grid shown it is half a block, e.g. a 20 dp block
    // at density 2 gives 20 px, and without the grid it is 0.
    val pushDp = when {
        uiData.showGrid -> (blockWidthDp / 2) * density
        else -> 0f
    }
    // The drawable width leaves out pushDp, so shifting the bars by that amount keeps them inside
    // the canvas; the resulting range supplies blockWidth and averageGridlineEnd below and is
    // shared with the pointer handler and the canvas block.
    val range = re_2.a(Size((width * density - pushDp), height * density), density, data, uiData)
            val coroutineScope = rememberCoroutineScope()
            val initialAlpha = when {
                // A new Animatable starting at 0 is remembered for each entries list, so new data
                // restarts the fade to 1; reading value during composition recomposes on every
                // animation frame.
                uiData.animate -> remember(entries) {
                    Animatable(0f)
                }.also {
                    LaunchedEffect(it) {
                        it.animateTo(1f)
                    }
                }.value
                else -> 1f
            }
            // Shared with the draw block, which may update it
            val alpha = Ref.FloatRef()
            alpha.element = initialAlpha
            // A zero initial alpha, which is the first animated frame, is replaced by 1 before it
            // reaches the draw block.
            if (initialAlpha == 0f) {
                alpha.element = 1f
            }
            // Tip visibility resets whenever entries change: with showPriceTip on it starts as
            // IndexPair(0, -1), otherwise as IndexPair(-1, -1).
            val chartTipVisibility: MutableState<IndexPair> = remember(entries) {
                    mutableStateOf(if (uiData.showPriceTip) IndexPair(0, -1) else IndexPair(-1, -1))
                }
            var tipAlphaIn: Float = if (chartTipVisibility.value.hasStart) {
                    // Each new visibility value gets its own Animatable, so every change restarts
                    // the fade-in from 0; without a start the tip is fully opaque.
                    remember(chartTipVisibility.value) {
                        Animatable(0f)
                    }.also {
                        LaunchedEffect(chartTipVisibility.value) {
                            it.animateTo(1f)
                        }
                    }.value
                } else {
                    1f
                }
            val tipAlphaOut: Float = if (chartTipVisibility.value.hasEnd) {
                    // This mirrors the fade-in: with an end set, the outgoing tip fades from 1 to
                    // 0, and otherwise its alpha is 0.
                    remember(chartTipVisibility.value) {
                        Animatable(1f)
                    }.also {
                        LaunchedEffect(chartTipVisibility.value) {
                            it.animateTo(0f)
                        }
                    }.value
                } else {
                    0f
                }
                // With a scroll state, the tip alpha follows the tip's position relative to the scroll offset
                if (scrollState != null) {
                    val tipMode = chartTipVisibility.value
                    // A bar's width is its block; the content ends where the average line ends.
                    val barWidth = range.blockWidth
                    // The tip's x offset minus the scroll position, added to the content end minus
                    // two bars, measures how much room the tip has inside the scrolled viewport.
                    val visibleSpace = range.averageGridlineEnd - 2 * barWidth +
                            (tipOffset(range.averageGridlineEnd, barWidth, tipMode.start).x - scrollState.value)
                    // With barWidth 40, a visibleSpace of 20 gives alpha 0.5; anything above 40
                    // gives 1 and anything at or below 0 gives 0.
                    tipAlphaIn = if (visibleSpace > barWidth) {
                        1f
                    } else if (visibleSpace > 0f) {
                        visibleSpace / barWidth
                    } else {
                        0f
                    }
                }
                    // Both fonts are loaded from resources on every composition; the semi-bold
                    // face goes to the canvas block and the regular one to the empty-slot paint.
                    val fellixSemiBold: Typeface = context.resources.getFont(R.font.fellix_semi_bold_raw)
                    val fellixRegular: Typeface = context.resources.getFont(R.font.fellix_regular_raw)
                    val timeGridRanges = te_2.a(data, uiData)
                val gridTimes = te_2.a(data, uiData)
                // Each grid time becomes a two-digit hour paired with the text colour of the entry
                // at the same index, or null when there are fewer entries than grid times.
                val gridHeaders = gridTimes.mapIndexed { index, date ->
                        val timeText = SimpleDateFormat("HH", Locale.ROOT).format(date)
                        val textPriceColor: Color? = entries.getOrNull(index)?.xAxisTextColor
                        timeText to textPriceColor
                    }
            // Chooses below between only refreshing a range's shadow and rebuilding the whole
            // range.
            val showPriceTipState = remember {
                    mutableStateOf(false)
                }
                // This paint both measures the empty-slot text here and is handed to the canvas
                // block to draw it.
                val paint = Paint()
                paint.textSize = uiData.emptySlotFontSizeDp * density
                paint.color = resolveColor(ColorToken.EmptySlotText).toArgb()
                paint.textAlign = Paint.Align.LEFT
                paint.typeface = fellixRegular
                paint.letterSpacing = uiData.letterSpacing
                val totalEmptySlots = uiData.numberOfValues
                // The filler is the extra width needed when the empty-slot text is longer than the
                // unfilled slots. For example, text of 120 px at density 2 is 60 dp; adding 8 dp
                // of padding gives 68 dp, and subtracting 2 unfilled slots of 20 dp leaves 28 dp.
                // Negative results clamp to 0.
                val fillerWidth = when {
                    fitWidth -> 0.dp
                    totalEmptySlots == entries.size -> 0.dp
                    else -> ((paint.measureText(uiData.emptySlotText) / density +
                            uiData.emptySlotTextPaddingDp) -
                            ((totalEmptySlots - entries.size) * blockWidthDp)
                            ).dp.coerceAtLeast(0.dp)
                }
                val blocksWidth = (uiData.totalSlots * blockWidthDp).dp
                val totalWidth = (blocksWidth + fillerWidth)
                // This is the pixel x where the blocks end, and it is used for the scroll limit
                // below.
                val finalXOffsetInPixels = (blocksWidth.value * density)
                fun positionForResetScroll(): Float {
                    // This is the largest scroll offset at which the blocks' right edge still
                    // meets the viewport's right edge: block length minus viewport width, both in
                    // pixels.
                    return (finalXOffsetInPixels - width * density)
                }

                // Only when the chart is not fitted and no scroll is running, an offset beyond
                // that limit is pulled back; scrollTo suspends, so it runs in a coroutine.
                if (!fitWidth && scrollState != null && !scrollState.isScrollInProgress) {
                    if (scrollState.value > positionForResetScroll()) {
                        coroutineScope.launch {
                            scrollState.scrollTo(positionForResetScroll().toInt())
                        }
                    }
                }
            var dragTarget by remember {
                mutableStateOf(DragTarget.chart)
            }
            // Both ranges are remembered without keys, so they are built once and afterwards
            // replaced only by the checks below.
            val leftRange = remember {
                mutableStateOf(ChartRange.create(
                    startTime,
                    timeGridRanges,
                    range,
                    scrollState
                    ))
            }
            val rightRange = remember {
                mutableStateOf(
                    ChartRange.create(
                    endTime,
                    timeGridRanges,
                    range,
                    scrollState))}

            // If the stored start no longer matches startTime, behaviour depends on the tip state.
            // While it is set, only the shadow is recomputed from the scroll offset and range
            // position, and it is written only when it differs. Otherwise the range is rebuilt for
            // the new time.
            if (leftRange.value.start != startTime)
                if(showPriceTipState.value) {
                    val shadow = se_2.b(
                        scrollState?.value?: 0,
                        leftRange.value.position
                    )
                    if (shadow != leftRange.value.shadow) {
                        leftRange.value = leftRange.value.copy(shadow = shadow)
                    }
                } else {
                    leftRange.value = ChartRange.create(
                        startTime,
                        timeGridRanges,
                        range,
                        scrollState
                    )
                }
            // The same logic applies to the right range against endTime.
            if (rightRange.value.start != endTime)
                if(showPriceTipState.value) {
                    val shadow = se_2.b(
                        scrollState?.value?: 0,
                        rightRange.value.position
                    )
                    if (shadow != rightRange.value.shadow) {
                        rightRange.value = rightRange.value.copy(shadow = shadow)
                    }
                } else {
                    rightRange.value = ChartRange.create(
                        endTime,
                        timeGridRanges,
                        range,
                        scrollState
                    )
                }
                // Pointer input restarts when entries or the handler key changes; the handler and
                // the draw block share chartTipVisibility, and the draw block receives entries as
                // a new ArrayList.
                Canvas(
                    modifier = when {
                        fitWidth -> Modifier
                            .fillMaxSize()
                        else -> Modifier
                            .width(totalWidth)
                            .fillMaxHeight()
                    }
            .then(
                Modifier.fillMaxHeight().clipToBounds()
                    .pointerInput(
                        entries,
                        ChartPointerInputHandler(uiData, range, pushDp, data, formatLabel, chartTipVisibility)
                    )
            )
            .then(Modifier),
        onDraw = ChartCanvasBlock(
            pushDp,
            range,
            data,
            uiData,
            context,
            timeGridRanges,
            fellixSemiBold,
            rightRange,
            leftRange,
            tipAlphaIn,
            tipAlphaOut,
            alpha,
            header,
            referenceValue,
            content,
            paint,
            density,
            chartTipVisibility,
            ArrayList(entries)
        )
    )
}
