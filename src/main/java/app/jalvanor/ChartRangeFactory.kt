package app.jalvanor

import search.SearchItem

/**
 * Takes the address or favourite that the user picked in a search list.
 */
interface ChartRangeFactory {
    fun onSearchItemSelected(search: SearchItem)
}
