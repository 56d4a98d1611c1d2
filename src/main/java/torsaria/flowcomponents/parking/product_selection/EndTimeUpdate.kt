/*
 * Value wrapper for a selected end time, compared by its Date.
 */
package torsaria.flowcomponents.parking.product_selection

import java.util.Date

data class EndTimeUpdate(val endTime: Date)
