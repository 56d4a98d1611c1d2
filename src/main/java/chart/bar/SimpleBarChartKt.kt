/*
 * Draws a bottom-aligned bar chart in which each entry becomes a vertical bar whose height is its
 * value, taken as a fraction of the available height, with an optional grow-in animation.
 * SimpleBarChart passes its arguments to SimpleBarChartImpl, which lays the bars out in a Row that
 * can scroll horizontally. When the arrangement is SpaceBetween and there are fewer than 35
 * entries, it adds an EmptySlot after the bars to fill the room the missing bars would take.
 * EmptySlot paints a gradient box with one line of text, optionally tinted, above a row of
 * zero-data spacers.
 */
package chart.bar

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.OKTypography as BrandTypography
import app.theme.ThemeLocals
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * Fills the room left after the real bars. A box takes all height above the bottom row, is painted
 * with a horizontal gradient of colors and shows text on one line, 16 dp from its start. Below it
 * sits a row of spacers, one per missing slot, each as wide as a bar with its padding. The width
 * argument is a plain Float read as dp.
 */
@Composable
internal fun EmptySlot(
    width: Float, textStyle: TextStyle,
    text: String,
    data: SimpleBarChartData,
    labelInterval: Int,
    barSpacing: Float,
    barHeight: Int,
    colors: List<Color>,
    highlighted: Boolean,
    labelSpacing: Float
) {
    val entries = data.entries
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        // An infinite end x makes the gradient span the full width of whatever it paints, running
        // left to right.
        val brush = Brush.linearGradient(colors = colors, start = Offset.Zero, end = Offset(Float.POSITIVE_INFINITY, 0f))
        Box(
            modifier = Modifier
                .weight(1f)
                .width(width.dp)
                .background(brush)
                .drawBehind {
                    // The drawBehind comes after background in the chain, so this overlay is drawn
                    // over the gradient and tints it only when highlighted.
                    if (highlighted) {
                        drawRect(Brush.verticalGradient(listOf(Color(0x0DAAAAAA), Color(0x26AAAAAA))))
                    }
                },
            contentAlignment = Alignment.CenterStart
        ) {
            ThemeLocals.localTypography.current
            Text(text = text, style = BrandTypography.labelStyle, modifier = Modifier.padding(start = 16.dp), maxLines = 1)
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom,
            modifier = Modifier
                .width(width.dp)
                .padding(top = labelSpacing.dp)
        ) {
            // Indices run from entries.size up to 33, one placeholder per missing slot; for
            // example, 30 entries give indices 30 to 33, which is four placeholders. An empty list
            // skips the loop, so first() below never runs on an empty list.
            if (entries.isNotEmpty()) (entries.size until 34).forEach { index ->
                if (index % labelInterval == 0) {
                }
                // Hour label of this slot, counted on from the first entry's label; it is not displayed
                val label = entries.first().label
                // The label must be decimal digits; with a leading zero only its second character
                // is read. For example, with "08", 30 entries and index 30, the result is 8 + 30 -
                // 30 + 1 = 9. A non-numeric label makes the conversion throw.
                var hour = (if (label[0].toString() == "0") label[1].digitToInt() else label.toInt()) + index - entries.count() + 1
                // Wraps past midnight once, so 25 becomes 1.
                if (hour >= 24) {
                    hour %= 24
                }
                // Pads single digits to two places, so 9 becomes "09".
                val hourText = if (hour < 10) "0$hour" else hour.toString()

                val endPadding = barSpacing
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Only its width is set: barSpacing on each side plus barHeight in between,
                    // matching a real bar's horizontal footprint.
                    Spacer(
                        modifier = Modifier
                            .padding(
                                start = barSpacing.dp,
                                end = endPadding.dp,
                            )
                            .width(barHeight.dp)
                            .background(brush),
                    )
                }
            }
        }
    }
}

/**
 * Public entry point that forwards every argument unchanged. A null brush lets each bar use its
 * own entry's barColor.
 */
@Composable
fun SimpleBarChart(
    data: SimpleBarChartData,
    brush: Brush? = null,
    barSpacing: Float,
    barHeight: Int,
    growAnimation: Boolean,
    labelInterval: Int = 2,
    emptySlotText: String, // If empty, nothing will show
    scrollEnabled: Boolean,
    highlighted: Boolean = true,
    labelSpacing: Float,
    alignment: Arrangement.Horizontal = Arrangement.SpaceBetween,
    cornerRadius: Dp = 1.dp
) = SimpleBarChartImpl(
    data = data,
    growAnimation = growAnimation,
    labelInterval = labelInterval,
    barSpacing = barSpacing,
    barHeight = barHeight,
    emptySlotText = emptySlotText,
    brush = brush,
    scrollEnabled = scrollEnabled,
    highlighted = highlighted,
    labelSpacing = labelSpacing,
    alignment = alignment,
    cornerRadius = cornerRadius

)

/**
 * Lays the bars out left to right in list order, scales their heights by the animation progress,
 * and appends an EmptySlot for the unused width when the bars are spaced apart.
 */
@Composable
internal fun SimpleBarChartImpl(
    data: SimpleBarChartData,
    growAnimation: Boolean,
    labelInterval: Int, barSpacing: Float, barHeight: Int, emptySlotText: String, brush: Brush?,
    scrollEnabled: Boolean, highlighted: Boolean, labelSpacing: Float, alignment: Arrangement.Horizontal, cornerRadius: Dp,
) {
    val entries = data.entries
    // Without growAnimation the progress stays at 1, so bars are drawn at their full value from
    // the first frame.
    val animationProgress = if (growAnimation) {
        // Keyed on entries, so new data creates a fresh Animatable at 0. The effect is keyed on
        // that Animatable, so it reruns and animates each new one from 0 to 1.
        val animatable = remember(entries) { Animatable(0f) }
        LaunchedEffect(animatable) {
            animatable.animateTo(1f)
        }
        animatable.value
    } else 1f
    // A progress of zero draws the bars at full height
    val growFactor = if (animationProgress == 0f) 1f else animationProgress
    // The scroll position is remembered across recompositions; scrollEnabled only turns user
    // scrolling on or off.
    val scrollState = rememberScrollState()
    Box(
        modifier = Modifier
            .horizontalScroll(scrollState, scrollEnabled)
            .fillMaxSize(),
        contentAlignment = Alignment.BottomStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            horizontalArrangement = alignment,
            verticalAlignment = Alignment.Bottom
        ) {
            // A 16 dp lead-in is added only when the chart can scroll.
            if (scrollEnabled)
                Spacer(modifier = Modifier.width(16.dp) )
            entries.forEachIndexed { index, entry ->
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The last bar gets double end padding with SpaceBetween and none when aligned to the end
                    val endPadding = if (alignment == Arrangement.SpaceBetween && entries.lastIndex == index) barSpacing * 2 else
                        if (alignment == Arrangement.End && entries.lastIndex == index) 0f else barSpacing
                    // Height is entry.value times growFactor of the row height, with labelSpacing
                    // kept free below. For example, a value of 0.5 at progress 0.4 fills 0.2 of
                    // the height.
                    Spacer(
                        modifier = Modifier
                            .padding(
                                start = barSpacing.dp,
                                end = endPadding.dp,
                                bottom = labelSpacing.dp
                            )
                            .width(barHeight.dp)
                            .fillMaxHeight(entry.value * growFactor)
                            .clip(RoundedCornerShape(cornerRadius))
                            .background(brush ?: entry.barColor)
                    )
                }
            }
            // Each missing slot gets 2 * barSpacing + barHeight dp. For example, with 30 entries,
            // barSpacing 2 and barHeight 6, size is 6 and the width is 2 * 2 * 6 + 6 * 6 = 60 dp.
            if (alignment == Arrangement.SpaceBetween && entries.count() < 35) {
                val size = 36 - entries.count()
                // Both gradient stops are LightGray, so the slot is painted one flat color.
                EmptySlot(
                    2 * barSpacing * size + size * barHeight,
                    textStyle = OKTheme.Typography.defaultStyle,
                    emptySlotText,
                    data,
                    labelInterval,
                    barSpacing,
                    barHeight,
                    listOf(Color.LightGray, Color.LightGray),
                    highlighted,
                    labelSpacing
                )
            }
        }
    }
}
