/*
 * Groups the colors a chart bar is drawn with, as an immutable value whose defaults come from the
 * app theme.
 */
package app.chart.bar

import androidx.compose.ui.graphics.Color
import app.theme.AppColors
import app.theme.ThemeColors

/**
 * Defaults chain in parameter order, so passing only barColor also sets barHighestOrLowestColor,
 * highlightedBarColor and selectedBarColor unless a later one is given.
 */
data class BarColors (
   val barColor: Color = ThemeColors.Red100,
   val barHighestOrLowestColor: Color = barColor,
   val selectedBackgroundColor: Color = Color(0xFFAFADAC).copy(alpha = 0.16f),
   val selectedBackgroundHighestLowestColor: Color = ThemeColors.Red100.copy(alpha = 0.5f),
   val selectedTextColor: Color = AppColors.SelectedText,
   val inRangeBarColor: Color = ThemeColors.Grey100,
   val highlightedBarColor: Color = barHighestOrLowestColor,
   val outOfRangeBarColor: Color = ThemeColors.Amber100,
   val distributionHighestLowestBarColor: Color = AppColors.DistributionHighestLowest,
   val selectedBarColor: Color = highlightedBarColor,
) {
  
}
