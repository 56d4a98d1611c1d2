package app.jalvanor

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * The view model behind a search field: told each time the typed text changes, and when a view of
 * the field (its clear button) is clicked. The field shows [autocompleteTerm] as its hint and is
 * emptied when [clearText] turns true.
 */
interface ActionHandler {
    fun onSearchTextChanged(searchString: String)

    fun handleClick(view: View)

    fun autocompleteTerm(): ObservableField<String>

    fun clearText(): ObservableBoolean
}
