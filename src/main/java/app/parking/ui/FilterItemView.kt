/*
 * Shows one map filter as a title and icon, inflating its layout the first time a filter is
 * stored. The selected state lives on the stored filter: setSelected and clearBadge write its
 * flags and restyle the view, and they do nothing until a filter is set.
 */
package app.parking.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.di2.AppContextProvider
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.entities.find.MapFilter

class FilterItemView : FrameLayout {
    constructor(context: Context?) : super(context)

    var filterItem: MapFilter? = null
        set(value) {
            // A null assignment is ignored, so the view keeps showing the previous filter.
            if (value == null) {
                return
            }

            field = value

            // The first non-null assignment inflates the layout into this view; every one then fills
            // the title and icon from the filter just stored.
            if (childCount == 0) {
                View.inflate(context, R.layout.view_filter_widget, this)
            }
            val filterTitle = findViewById<TextView>(R.id.filterTitle)
            filterTitle.setText(filterItem!!.titleRes)
            val icon = findViewById<ImageView>(R.id.filterIcon)
            icon.setImageDrawable(filterItem!!.getIcon(context))
        }

    /**
     * Marks the stored filter selected and hides the badge view, but leaves the title colour as it
     * was.
     */
    fun clearBadge() {
        filterItem?.let { item ->
            filterItem?.isSelected = true
            filterItem?.hasBadge = false
            findViewById<TextView>(R.id.badgeIcon).visibility = GONE
        }
    }

    override fun setSelected(selected: Boolean) {
        filterItem?.let {
            it.isSelected = selected

            // Selected items get the darker cold grey 1000 title and others grey 600; the icon is
            // read again after isSelected changes.
            val color = AppContextProvider.getContext().getColor(
                if (selected) dk.brarono.okbilistkit.R.color.app_cvi_cold_grey_1000
                else dk.brarono.okbilistkit.R.color.app_cvi_cold_grey_600
            )

            val title = findViewById<TextView>(R.id.filterTitle)
            title.setTextColor(color)

            val icon = findViewById<ImageView>(R.id.filterIcon)
            icon.setImageDrawable(filterItem?.getIcon(context))
        }
    }
}
