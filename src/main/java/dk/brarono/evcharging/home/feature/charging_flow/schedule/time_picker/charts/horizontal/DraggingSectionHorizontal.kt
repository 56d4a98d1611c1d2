/*
 * Draws a full-height highlight one bar wide over the chart area and moves it sideways in response
 * to gestures. The position is held in offsetXPx, in pixels from the padded start. Dividing it by
 * the bar width gives the index of the bar whose selectedBackgroundColor fills the highlight while
 * selectedBarColor is true; otherwise the highlight is transparent. Taps go to TapGestureHandler
 * and long presses to LongPressDragHandler. Both get the same index bound and callback, and the
 * drag handler also gets the offset, max-offset and colour-flag states.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import app.chart.bar.BarData
import app.logging2.Logger2.AutoStartLogger
import kotlin.math.roundToInt

@Composable
fun DraggingSectionHorizontal(
    barData: ImmutableList<BarData>,
    width: Dp,
    onDraggingStatusChanged: (TimePickerEvent) -> Unit,
) {
    val localDensity = LocalDensity.current
    val startXPositionPx = remember { mutableStateOf(0f)}
    // The bar width in pixels is the step size for the index calculation and for both gesture
    // handlers.
    val selectionItemWidthPx = with(localDensity) { width.toPx() }

    AutoStartLogger.instance.debug("startXPositionPx: ${startXPositionPx.value}")
    // remember keeps the first value, so the highlight starts at startXPositionPx (0), and later
    // values of that state do not move it.
    val offsetXPx = remember { mutableStateOf(startXPositionPx.value) }
    val maxOffsetXPx = remember { mutableStateOf(0f) }
    // With one bar or none this is 0.
    val maxIndex = (barData.size - 1).coerceAtLeast(0)
    // For example, a 250 px offset with 100 px bars gives index 2; offsets past the last bar clamp
    // to maxIndex.
    val currentItemIndex = (floatValueOf(offsetXPx) / selectionItemWidthPx).toInt().coerceIn(0, maxIndex)

    // barData must hold at least one bar, because index 0 is read even when the list is empty.
    val data = barData[currentItemIndex]
    val selectedBarColor = remember { mutableStateOf(false) }
    // The colour animates between transparent and the current bar's selected colour whenever the
    // flag or the bar changes.
    val selectedBarColorTheme: Color by animateColorAsState(
        if (selectedBarColor.value) data.data.colors.selectedBackgroundColor else Color.Transparent
    )
    AutoStartLogger.instance.debug("selectedItem: currentItemIndex: $currentItemIndex")
    val hapticFeedback = LocalHapticFeedback.current

    val leftEndPaddings = DraggingSectionHorizontalDefaults.LEFT_END_PADDING
    val leftEndPaddingPx = with(localDensity) { leftEndPaddings.toPx() }
    // padding comes before onSizeChanged, so maxOffsetXPx is the width left after the 36 dp start
    // inset, and it is handed to the long-press handler as the maximum offset.
    val modifier: Modifier = Modifier
        .padding(start = leftEndPaddings, top = 0.dp, end = 0.dp, bottom = 12.dp)
        .fillMaxSize()
        .onSizeChanged { size ->
            maxOffsetXPx.value = size.width.toFloat()
        }

        .pointerInput(
            leftEndPaddingPx, selectionItemWidthPx, maxIndex, onDraggingStatusChanged,
            block = remember(leftEndPaddingPx, selectionItemWidthPx, maxIndex, onDraggingStatusChanged) {
                // This is keyed by the same values as pointerInput, so the tap handler is rebuilt
                // only when that gesture input restarts.
                TapGestureHandler(
                    leftEndPaddingPx,
                    selectionItemWidthPx,
                    maxIndex,
                    onDraggingStatusChanged
                )
            }
        )
    val longPress = remember(
        selectionItemWidthPx,
        hapticFeedback,
        maxIndex,
        onDraggingStatusChanged,
        currentItemIndex,
        width
    ) {
        // currentItemIndex and width.value are passed as plain values from this composition, and
        // the remember keys rebuild the handler when either of them changes.
        LongPressDragHandler(
            selectionItemWidthPx,
            hapticFeedback,
            maxIndex,
            onDraggingStatusChanged,
            selectedBarColor,
            offsetXPx,
            currentItemIndex,
            width.value,
            maxOffsetXPx
        )
    }

    // The outer box carries both pointer inputs, so taps and long-press drags are read over the
    // whole padded area, not only over the highlight.
    Box(
        modifier = modifier
            .pointerInput(selectionItemWidthPx, maxIndex, onDraggingStatusChanged, width, block = longPress)
    ) {
        // The lambda form of offset reads offsetXPx during placement and applies the rounded pixel
        // value on the x axis only.
        Box(
            modifier = Modifier
                .offset { IntOffset(offsetXPx.value.roundToInt(), 0) }
                .fillMaxHeight()
                .width(width)
                .background(selectedBarColorTheme)
        )
    }
}

/**
 * Reading the state here during composition subscribes the caller to it, which is how
 * currentItemIndex follows each drag.
 */
fun floatValueOf(state: MutableState<Float>): Float = state.value

internal object DraggingSectionHorizontalDefaults {
    /**
     * The section's start inset: two bar widths, where the chart's first bar starts (the chart
     * labels are offset by the same 36 dp); the tap handler adds it back before it divides by the
     * bar width and takes 2 off.
     */
    val LEFT_END_PADDING: Dp = 36.dp
}
