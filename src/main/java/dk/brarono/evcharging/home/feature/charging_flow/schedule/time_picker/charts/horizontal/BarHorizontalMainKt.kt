/*
 * PricingBarHorizontalMain animates one price bar in and passes the live progress value to
 * TimeSelectorPricingBarHorizontal, which sizes a full-height box of the given width and draws the
 * bar through PricingBarLambda. The last entry of steps serves as the maximum price, falling back
 * to 0 when steps is empty. Progress lives in a remembered Animatable that a launched effect
 * drives from 0 toward 1.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.chart.bar.BarData

@Composable
fun PricingBarHorizontalMain(
    topPadding: Float,
    steps: List<Float>,
    barData: BarData,
    modifier: Modifier = Modifier,
    barWidth: Float,
    width: Float,
    isHighlighted: Boolean
) {
    // use the steps to dynamically calculate barHeight.
    val highestBarValue = steps.lastOrNull() ?: 0f
    // Remembered so the value survives recomposition; starting at 0 means the first frame passes a
    // height factor of 0.
    val progress = remember { Animatable(initialValue = 0f) }

    // Keyed on barData, so a new BarData cancels the running coroutine and launches it again;
    // index 0 selects a 500 ms tween to 1.
    LaunchedEffect(barData) {
        PricingBarAnimationEffect(index = 0, progress = progress)
    }

    val shape = RoundedCornerShape(
        topStart = 4.dp,
        topEnd = 4.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )

    Column(
        modifier
            .clip(shape)
            .padding(top = topPadding.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // progress.value is read during composition, so every animation frame recomposes this
        // call.
        TimeSelectorPricingBarHorizontal(
            highestBarValue,
            barData,
            progress.value,
            width,
            barWidth,
            isHighlighted
        )
    }
}

@Composable
internal fun TimeSelectorPricingBarHorizontal(
    maxPrice: Float,
    barData: BarData,
    heightFactor: Float,
    width: Float,
    barWidth: Float,
    isHighlighted: Boolean
) {
    // Bottom-centre alignment inside a full-height box anchors the bar to the bottom edge.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxHeight()
            .width(width.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        PricingBarLambda(
            pricing = barData,
            maxPrice = maxPrice,
            dpBarHeight = heightFactor,
            isSelected = isHighlighted,
            barWidth = barWidth
        ).invoke(this)
    }
}
