package app.address.binding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.jalvanor.ActionHandler

/**
 * A search field bound to an ActionHandler: the input and the hint under it. Two observable slots:
 * the autocomplete term (0) and the clear flag (1).
 */
abstract class BaseViewModelBinding(
    root: View,
    @JvmField val searchInput: EditText,
    @JvmField val searchHint: TextView,
    component: DataBindingComponent?,
) : ViewDataBinding(component, root, 2) {
    @JvmField
    var viewModel: ActionHandler? = null

    abstract fun setViewModel(viewModel: ActionHandler?)
}
