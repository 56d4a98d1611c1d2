/*
 * Builds one row of equally wide, clickable FilterItemView children from a list of MapFilter
 * values and keeps them, in list order, in widgets. Each child's click listener receives this
 * view, the whole list, its own filter and its view. Through this view the listener can reach
 * filterItemListener and selectAllFilters.
 */
package shape.dk.okbil.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TableRow
import app.parking.ui.FilterItemClickListener
import app.parking.ui.FilterItemView
import filters.FilterItemListener as FilterPressListener
import dk.brarono.okbilistkit.entities.find.MapFilter

/**
 * FilterWidgetView class used to show multiple filter items in a display row.
 * It acts as the parent wrapper around single item views;
 * clicks on the filter items are handled by a [FilterItemClickListener].
 */
class FilterWidgetView constructor(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    var selectAllFilters = false
    var filterItemListener: FilterPressListener? = null
    var widgets: MutableList<FilterItemView> = mutableListOf()

    fun setFilterWidgetContent(content: List<MapFilter>?) {
        // Every call replaces the previous row, so repeated calls never stack children.
        if (childCount > 0) {
            removeAllViews()
        }
        // A null or empty list leaves the row empty; widgets is only replaced when there is
        // content.
        if (content != null && content.isNotEmpty()) {
            widgets = mutableListOf()
            for (i in 0 until content.size) {
                val filter = content[i]
                // Width 0 with weight 1 splits the row evenly: with four filters, each item takes
                // a quarter of the width.
                val params = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f)
                params.gravity = Gravity.BOTTOM
                val filterItemView = FilterItemView(context)
                // Resolves the theme's selectableItemBackground attribute to a resource id, giving
                // each item the standard pressed feedback.
                filterItemView.setBackgroundResource(TypedValue().also { context.theme.resolveAttribute(android.R.attr.selectableItemBackground, it, true) }.resourceId)
                // With clipping off, an item's content may draw outside its bounds and padding.
                filterItemView.clipChildren = false
                filterItemView.clipToPadding = false
                filterItemView.filterItem = filter
                filterItemView.setOnClickListener(
                    FilterItemClickListener(
                        this,
                        content,
                        filter,
                        filterItemView
                    )
                )
                widgets.add(filterItemView)
                addView(filterItemView, params)
            }
        }
    }

    /**
     * Same effect as assigning filterItemListener directly.
     */
    fun setOnFilterItemPressedInterface(onFilterItemPressedInterface: FilterPressListener?) {
        filterItemListener = onFilterItemPressedInterface
    }

}
