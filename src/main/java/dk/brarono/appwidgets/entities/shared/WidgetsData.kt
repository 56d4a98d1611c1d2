/*
 * Groups the BraleTor, small EV and small parking widget data into one immutable value.
 */
package dk.brarono.appwidgets.entities.shared

import app.widget.data.BraleTorData
import app.widgets.data.SmallEVWidgetData as SmallEvWidgetData
import app.widgets.data.SmallParkingWidgetData

data class WidgetsData(
    val braleTorData: BraleTorData,
    val smallEVWidgetData: SmallEvWidgetData,
    val smallParkingWidgetData: SmallParkingWidgetData,
)
