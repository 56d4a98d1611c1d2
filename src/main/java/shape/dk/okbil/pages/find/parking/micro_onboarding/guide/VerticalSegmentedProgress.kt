/*
 * Draws a thin vertical progress bar made of equal segments stacked from top to bottom, with a
 * fixed gap between them. VerticalSegmentedProgress checks its inputs and converts its Dp sizes to
 * pixels. It then paints every segment in the background color on a Canvas and paints the filled
 * part on top. drawBackground picks one of two helpers for the fill. drawProgress measures
 * progress against the full height, gaps included. drawSegmentProgress measures it against segment
 * height only, so a fraction of 1/segments fills exactly one segment.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.guide

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import dk.brarono.common.designsystem.theme.OKTheme

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun Preview_VerticalSegmentedProgress() {
    Box(modifier = Modifier.padding(20.dp), contentAlignment = Alignment.TopStart) {
        VerticalSegmentedProgress(
            progress = { 0.5f },
            segments = 3,
            modifier = Modifier.height(200.dp),
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun Preview_VerticalSegmentedProgress_CountGap() {
    Box(modifier = Modifier.padding(20.dp), contentAlignment = Alignment.TopStart) {
        VerticalSegmentedProgress(
            progress = { 0.78f },
            segments = 4,
            modifier = Modifier.height(200.dp),
            drawBackground = true
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun Preview_VerticalSegmentedProgress_CountGap_Full() {
    Box(modifier = Modifier.padding(20.dp), contentAlignment = Alignment.TopStart) {
        // With one segment there are no gaps, so the fill is 0.78 of the full 200dp.
        VerticalSegmentedProgress(
            progress = { 0.78f },
            segments = 1,
            modifier = Modifier.height(200.dp),
            drawBackground = true
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun Preview_VerticalSegmentedProgress_Full() {
    Box(modifier = Modifier.padding(20.dp), contentAlignment = Alignment.TopStart) {
        VerticalSegmentedProgress(
            progress = { 0.5f },
            segments = 1,
            modifier = Modifier.height(200.dp),
        )
    }
}

@Composable
@JvmName("VerticalSegmentedProgress")
fun VerticalSegmentedProgress(
    progress: () -> Float,
    segments: Int,
    modifier: Modifier = Modifier,
    width: Dp = 4.dp,
    backgroundColor: Color = OKTheme.colors.primary.primaryContainer,
    progressColor: Color = OKTheme.colors.accent.main,
    segmentWidth: Dp = 4.dp,
    drawBackground: Boolean = false,
) {
    // Both checks throw IllegalStateException during composition, so a progress outside 0..1 or a
    // count of zero fails instead of being clamped.
    check(progress() in 0f..1f) { "Invalid progress ${progress()}" }
    check(segments > 0) { "Number of segments must be greater than 0" }
    val density = LocalDensity.current
    // The locals hold other parameters than their names suggest. segmentGap is segmentWidth in
    // pixels and is passed on as each bar's drawn width. heightPx is width in pixels and is passed
    // on as the vertical gap between segments.
    var segmentGap: Float
    var heightPx: Float
    with(density) {
        segmentGap = segmentWidth.toPx()
        heightPx = width.toPx()
    }
    // The caller's modifier must set the height, because only the width is fixed here;
    // progressSemantics reports the same progress value to accessibility services.
    Canvas(modifier = modifier
            .progressSemantics(progress())
            .width(width)
    ) {
        // First, draw the background
        val borderRadius = CornerRadius(4.dp.toPx(), 4.dp.toPx())
        // Progress 1 paints every segment as the track, whether or not drawBackground is set.
        drawProgress(
            progress = 1f,
            color = backgroundColor,
            segmentWidth = segmentGap,
            segments = segments,
            cornerRadius = borderRadius,
            segmentGap = heightPx,
        )

        // Then draw the progress
        if (drawBackground) {
            drawProgress(
                progress = progress(),
                color = progressColor,
                segmentWidth = segmentGap,
                segments = segments,
                cornerRadius = borderRadius,
                segmentGap = heightPx,
            )
        } else {
            drawSegmentProgress(
                progress = progress(),
                color = progressColor,
                segmentWidth = segmentGap,
                segments = segments,
                cornerRadius = borderRadius,
                segmentGap = heightPx,
            )
        }
    }
}

private fun DrawScope.drawProgress(
    progress: Float, // Between 0f and 1f
    color: Color,
    segmentWidth: Float,
    segments: Int,
    segmentGap: Float,
    cornerRadius: CornerRadius = CornerRadius.Zero,
) {
    // The fill length is a share of the whole height, gaps included, so a fill that ends inside a
    // gap adds nothing visible.
    val progressHeight = size.height * progress
    // Each segment gets an equal share of the height left after the segments minus one gaps; for
    // example, 200px, 4 segments and a 4px gap give (200 - 12) / 4 = 47px.
    val segmentHeight = (size.height - (segments - 1) * segmentGap) / segments

    var y = 0f
    while (y < progressHeight) {
        // With progress 0.78 the fill ends at 156, giving bars 0 to 47, 51 to 98, 102 to 149 and a
        // clipped 153 to 156. The next start, 204, ends the loop; with progress 0 nothing is
        // drawn.
        val endY = if (y + segmentHeight > progressHeight) progressHeight else y + segmentHeight
        drawRoundRect(
            topLeft = Offset(
                x = 0f,
                y = y
            ),
            cornerRadius = cornerRadius,
            size = Size(
                width = segmentWidth,
                height = endY - y
            ),
            color = color,
        )
        y += segmentHeight + segmentGap
    }
}

private fun DrawScope.drawSegmentProgress(
    progress: Float, // Between 0f and 1f
    color: Color,
    segmentWidth: Float,
    segments: Int,
    segmentGap: Float,
    cornerRadius: CornerRadius = CornerRadius.Zero,
) {
    // Progress applies only to the summed segment heights, so 0.5 with 4 segments of 47px gives
    // 94px.
    var progressHeight = (size.height - (segments - 1) * segmentGap) * progress
    val segmentHeight = (size.height - (segments - 1) * segmentGap) / segments

    var y = 0f
    while (y < progressHeight) {
        val endY = if (y + segmentHeight > progressHeight) progressHeight else y + segmentHeight
        drawRoundRect(
            topLeft = Offset(
                x = 0f,
                y = y
            ),
            cornerRadius = cornerRadius,
            size = Size(
                width = segmentWidth,
                height = endY - y
            ),
            color = color,
        )
        y += segmentHeight + segmentGap
        // Moving the end down by one gap per bar keeps gaps from using up progress. With 0.5 the
        // end becomes 98, so the second bar fills 51 to 98 in full. The third start, 102, is then
        // not below the end of 102, so the loop stops after two bars.
        progressHeight += segmentGap
    }
}
