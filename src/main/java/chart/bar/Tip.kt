/*
 * Holds where a tip is placed and the value text it shows.
 */
package chart.bar

import androidx.compose.ui.geometry.Offset

data class Tip(
    val currentOffset: Offset,
    val currentValue: String
)
