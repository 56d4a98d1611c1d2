package filters

import dk.brarono.okbilistkit.entities.find.MapFilter

/**
 * Told which filter of the find page's filter row was pressed (the filter widget's listener;
 * FilterWidgetView names it FilterPressListener).
 */
interface FilterItemListener {
    fun onFilterItemPressed(item: MapFilter)
}
