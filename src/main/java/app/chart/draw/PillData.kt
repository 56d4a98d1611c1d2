/*
 * Holds one chart pill's date, region, position, shadow and label.
 */
package app.chart.draw

import java.util.Date

data class PillData(
    val date: Date?,
    val region: Int,
    val position: PillPosition,
    val shadow: Float,
    val label: String?
) {
    companion object

}
