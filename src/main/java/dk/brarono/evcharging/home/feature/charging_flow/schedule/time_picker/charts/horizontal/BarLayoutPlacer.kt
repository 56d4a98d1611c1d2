/*
 * Places a chart's pre-measured pieces during a layout's placement pass. Header, title and footer
 * labels sit at x = 0. The bars run left to right from startX, and each one moves x on by its own
 * width. Each bar's top, mid and bottom labels share that bar's x. The extra label is lined up
 * with one bar by index, and all four corner labels go to the origin.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.ui.layout.Placeable

class BarLayoutPlacer(
    private val startX: Int,
    private val headerLabel: Placeable?,
    private val headerY: Int,
    private val titleLabel: Placeable?,
    private val bottomY: Int,
    private val footerLabel: Placeable?,
    private val footerOffset: Int,
    private val bars: ArrayList<Placeable>,
    private val centerLabel: Placeable?,
    private val itemCount: Int,
    private val extraLabelIndex: Int,
    private val extraLabel: Placeable?,
    private val topLeftLabel: Placeable?,
    private val topRightLabel: Placeable?,
    private val bottomLeftLabel: Placeable?,
    private val bottomRightLabel: Placeable?,
    private val topLabels: ArrayList<Placeable>,
    private val midLabels: ArrayList<Placeable>,
    private val bottomLabels: ArrayList<Placeable>,
) : (Placeable.PlacementScope) -> Unit {

    override operator fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            headerLabel?.let { it.place(x = 0, y = headerY) }
            // Puts the title's bottom edge 5 px above bottomY.
            titleLabel?.let { it.place(x = 0, y = bottomY - it.height - 5) }
            footerLabel?.let { it.place(x = 0, y = bottomY - footerOffset) }
            var x = startX
            // The three label lists are read by the bar's index, so each must have at least as
            // many entries as bars, or this loop throws IndexOutOfBoundsException.
            for ((i, p) in bars.withIndex()) {
                topLabels[i].place(x = x, y = bottomY - footerOffset)
                midLabels[i].place(x = x, y = 0)
                val offsetY = bottomY - footerOffset
                p.place(x = x, y = offsetY)
                bottomLabels[i].place(x = x, y = offsetY)
                x += p.width
            }
            centerLabel?.let {
                val middle = 0
                it.place(x = middle, y = headerY)
            }
            if (itemCount > 0) {
                // The x offset uses the first bar's width for every step, so it hits bar
                // extraLabelIndex's left edge only when the bars before it share that width; with
                // startX 16, width 20 and index 3, the label lands at 16 + 60 = 76.
                val deltaCount = bars.first().width * (extraLabelIndex)
                extraLabel?.let {
                    val sumDelta = startX + deltaCount
                    it.place(x = sumDelta, y = headerY)
                }
            }
            topLeftLabel?.let { it.place(x = 0, y = 0) }
            topRightLabel?.let { it.place(x = 0, y = 0) }
            bottomLeftLabel?.let { it.place(x = 0, y = 0) }
            bottomRightLabel?.let { it.place(x = 0, y = 0) }
        }
    }
}
