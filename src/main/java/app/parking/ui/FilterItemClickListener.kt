/*
 * Handles a tap on a filter item: clears selection on all item views and filters, selects the
 * tapped view, then reports the filter to the widget's listener.
 */
package app.parking.ui

import android.view.View
import dk.brarono.okbilistkit.entities.find.MapFilter
import shape.dk.okbil.widgets.FilterWidgetView

class FilterItemClickListener (
        val widget: FilterWidgetView,
        val otherFilters: List<MapFilter>,
        val filter: MapFilter,
        val itemView: FilterItemView): View.OnClickListener {

    override fun onClick(v: View) {

        for (view in widget.widgets) {
            // Each entry in widget.widgets must be a FilterItemView, or this cast throws.
            val filterView =  view as FilterItemView
            filterView.isSelected = false
        }
        for(otherFilter in otherFilters){
            otherFilter.isSelected = false
        }
        filter.isSelected = false
        itemView.isSelected = true
        widget.filterItemListener!!.onFilterItemPressed(filter)
    }
}
