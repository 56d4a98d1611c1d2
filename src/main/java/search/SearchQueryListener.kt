package search

/** Told the lowercased search query each time the search field's text changes. */
interface SearchQueryListener {
    fun onQueryChanged(query: String)
}
