/*
 * Bundles shortcuts, parking and EV data with an integer state into one value.
 */
package app.widget.data

import dk.brarono.appwidgets.entities.shared.EvData
import dk.brarono.appwidgets.entities.shared.ParkingData

data class BraleTorData(
    val shortcutsData: ShortcutsData,
    val widgetParkingData: ParkingData,
    val widgetEvData: EvData,
    val braleTorState: Int,
)
