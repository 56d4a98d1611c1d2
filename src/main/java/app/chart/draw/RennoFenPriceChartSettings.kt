package app.chart.draw

import androidx.compose.ui.graphics.Color
import app.theme.AppColors
import app.theme.PrimaryColors
import app.theme.SemanticColors

/**
 * fitWidth, drawNth, barsPaddingDp, barRoundedRadiusDp and graphBackgroundColor have no default, so
 * every caller must pass them.
 */
data class PriceChartSettings(
    val graphBackgroundColor: Color,
    val animate: Boolean = true,
    val fitWidth: Boolean,
    // number of values to render
    val numberOfValues: Int = 35,
    //with whom to start
    val firstIdxToDraw: Int = 0,
    val drawNth: Int,
    //extra blocks
    val extraBlocks: Int = 2,
    val blockWidthDp: Float = 31f,
    val barsPaddingDp: Float,
    val barRoundedRadiusDp: Float,

    val newDateGridFontSizeDp: Float = 11f,
    val newDateGridFontPaddingDp: Float = 4f,

    val fontSizeAvgLabelDp: Float = 10f,

    val letterSpacing: Float = .005f,

    val showPills: Boolean = false,
    val xAxisPillHeightDp: Float = 36f,
    val xAxisPillCornerRadiusDp: Float = 30f,
    val fontSizePillDp: Float = 14f,

    //price tip should be shown
    val showPriceTip: Boolean = false,
    val priceTooltipPadding: Float = 10f,
    val showGrid: Boolean = false,
    val gridPaddingDp: Float = 20f,

    //x-axis
    val xAxisHeightDp: Float = 16f,
    val xAxisFontSizeDp: Float = 12f,
    val xAxisPaddingDp: Float = 2f,
    val xAxisBackgroundColor: Color = AppColors.gridLine,
    val xAxisTextColor: Color = SemanticColors.Sunflower,

    val yAxisWidthDp: Float = 17f,
    // this is how much the y axis text overlaps with the canvas itself
    val overlapWithYAxisDp: Float = 4f,
    val yAxisDescOffsetDp: Float = 11f,
    val fontSizeYAxisDp: Float = 12f,

    //empty slots
    val emptySlotGradientStartColor: Color = PrimaryColors.scrimTranslucent,
    val emptySlotText: String = "Forventes opdateret kl. 13",
    val emptySlotFontSizeDp: Float = 12f,
    val emptySlotTextPaddingDp: Float = 20f,
    val emptySlotGradientEndPaddingDp: Float = 10f,

    // stroke width of the average line, in dp
    val lineWidth: Float = 1.3f,
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and toString. With the defaults,
     * 35 values plus 2 extra blocks give 37 slots.
     */
    val totalSlots = numberOfValues + extraBlocks
}
