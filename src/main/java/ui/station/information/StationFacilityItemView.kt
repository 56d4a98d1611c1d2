/*
 * Shows one station facility as an icon and a title, both supplied by the MapFilter that the
 * facility maps to.
 */
package ui.station.information

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.entities.find.MapFilter
import dk.brarono.okstationskit.entities.StationFacility

class StationFacilityItemView(context: Context) : LinearLayout(context) {

    fun setStationInformationFacilityItem(facility: StationFacility) {
        // Call this once per instance, because each call inflates another copy of the layout into
        // this view.
        View.inflate(context, R.layout.view_station_information_filter_widget, this)
        val facilityItem = MapFilter.fromStationFacility(facility)

        (findViewById<View>(R.id.filterIcon) as ImageView).apply {
            // The icon needs a context, taken from the outer view because the apply block's
            // receiver is the ImageView.
            setImageDrawable(facilityItem.getFacilityStationInformationIcon(this@StationFacilityItemView.context))
        }

        (findViewById<View>(R.id.filterTitle) as TextView).apply {
            setText(facilityItem.titleResCard)
        }
    }
}
