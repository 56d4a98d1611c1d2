package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

/**
 * The horizontal bar chart's placement records.
 */
object BarView {
    /** Where one bar was placed: its left edge and width, in px. */
    data class LabelLocation(val xPos: Float, val width: Float)
}
