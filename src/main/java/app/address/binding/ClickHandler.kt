/*
 * Routes a view click to the presenter's setMode: id 0 picks EMPTY_FILTER, any other id
 * DEFAULT_FILTER, and presenter must be set first.
 */
package app.address.binding

import android.view.View
import app.jalvanor.AddressSearchFilter
import app.jalvanor.JalvaNorAutocompleteComponent

class ClickHandler(val id: Int) : View.OnClickListener {
    var presenter: JalvaNorAutocompleteComponent? = null

    override fun onClick(view: View) {
        when (id) {
            0 -> presenter!!.setMode(AddressSearchFilter.EMPTY_FILTER)
            else -> presenter!!.setMode(AddressSearchFilter.DEFAULT_FILTER)
        }
    }
}
