package app.ui.compose3

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object VerticalSegmentedProgress {
    /**
     * @param progress [0-1] the progress which should be displayed
     * @param segments number of segments (must be greater than 0)
     * @param gap in dp, gap between segments
     * @param width in dp of the bar
     * @param color color of the filled progress
     * @param inactiveColor color of inactive segments
     */
    @Composable
    fun SegmentedProgress(
        progress: () -> Float,
        segments: Int,
        modifier: Modifier,
        width: Dp = 4.dp,
        color: Color,
        inactiveColor: Color,
        gap: Dp = 4.dp,
    ) {
        val progressValue = progress()
        // Rejects anything outside [0, 1]. This includes NaN, because every comparison with NaN
        // is false.
        if (!(0.0f <= progressValue) || !(progressValue <= 1.0f)) {
            throw IllegalStateException("Invalid progress $progressValue")
        }
        // The drawer divides by the segment count, so zero or negative counts are rejected before
        // drawing.
        if (segments <= 0) {
            throw IllegalStateException("Number of segments must be greater than 0")
        }
        // Dp values are converted to pixels once per composition. The drawer is rebuilt whenever
        // these pixel values change.
        val density = LocalDensity.current
        val gapPx = with(density) { gap.toPx() }
        val widthPx = with(density) { width.toPx() }

        // Progress is read again here, so accessibility sees the value at composition time, not
        // at draw time.
        Canvas(
            modifier = modifier
                .progressSemantics(progress())
                .width(width),
            onDraw = remember(segments, inactiveColor, widthPx, gapPx, progress, color) {
                SegmentedProgressDrawer(inactiveColor, widthPx, segments, gapPx, progress, color)
            },
        )
    }
}
