package app.jalvanor

import android.view.View

/**
 * The view model behind a search field: told each time the typed text changes, and when a view of
 * the field (its clear button) is clicked.
 */
interface ActionHandler {
    fun onSearchTextChanged(searchString: String)

    fun handleClick(view: View)
}
