/*
 * Holds one chart bar, its numeric value and its display label.
 */
package app.vehicles

data class BarData(
    val value: Double,
    val label: String
)
