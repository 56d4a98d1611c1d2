/*
 * Pairs a shared EvData value with an integer widget state; as a data class it is compared and
 * copied by value.
 */
package app.widgets.data

import dk.brarono.appwidgets.entities.shared.EvData

data class SmallEVWidgetData(
        val widgetEvData: EvData,
        val smallEVWidgetState: Int
)
