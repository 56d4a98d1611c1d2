package app.chart.bar

/**
 * The BarDataValue class is a data class that represents a single bar in the chart.
 * It contains only information that pertains to the bar itself, such as its total and actual values,
 * its colors, and whether or not it is highlighted or selected.
 *
 * @param totalValue [Float] - The total value of the bar.
 *
 * @param actualValue [Float] - The actual value of the bar, if any.
 *
 * @param colors [BarColors] - The colors of the bar.
 *
 * @param isNewDay [Boolean] - Whether or not the bar starts a new day.
 *
 * @param isHighlighted [Boolean] - Whether or not the bar is highlighted.
 *
 * @param isSelected [Boolean] - Whether or not the bar is selected.
 *
 * @param isWithinRange [Boolean] - Whether or not the bar is within the selected range.
 *
 * @param isWithinPartialRange [Boolean] - Whether or not the bar is partially within the selected range.
 *
 */
data class BarDataValue(
   val totalValue: Float,
   val actualValue: Float?,
   val colors: BarColors,
   val isNewDay: Boolean,
   val isHighlighted: Boolean = false,
   val isSelected: Boolean = false,
   val isWithinRange: Boolean = false,
   val isWithinPartialRange: Boolean = false,
   
)
