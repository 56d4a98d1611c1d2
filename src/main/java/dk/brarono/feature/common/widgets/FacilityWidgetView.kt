/*
 * Fills a grid with one facility item view per station facility, rebuilding its children from
 * scratch on each call.
 */
package dk.brarono.feature.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.GridLayout
import dk.brarono.okstationskit.entities.StationFacility
import ui.station.information.StationFacilityItemView

class FacilityWidgetView(context: Context, attrs: AttributeSet?) : GridLayout(context, attrs) {

    fun setFacilityContent(content: List<StationFacility>?) {
        if (childCount != 0) {
            removeAllViews()
        }

        // A null or empty list leaves the grid empty, because the old children are already gone,
        // and the four-column, two-row layout is only applied when there is content.
        if (content?.isNotEmpty() == true) {
            orientation = HORIZONTAL
            columnCount = 4
            rowCount = 2

            content.forEach {
                val itemView = StationFacilityItemView(context)
                itemView.setStationInformationFacilityItem(it)
                addView(itemView)
            }
        }
    }
}
