/*
 * Pairs a shared ParkingData value with an integer widget state; as a data class it is compared
 * and copied by value.
 */
package app.widgets.data

import dk.brarono.appwidgets.entities.shared.ParkingData

data class SmallParkingWidgetData(
        val widgetParkingData: ParkingData,
        val smallParkingWidgetState: Int
)
