/*
 * Compose-hosting view that draws the filter button for its BrameZaViewModel and, on click, calls
 * setVisible(true) on that same view model.
 */
package dk.brarono.evcharging.remote.filter_button

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import app.filter2.FilterButtonForState
import composeview.ViewModelComposeView
import ev.filter.ui.BrameZaViewModel

class FilterButtonView :
    ViewModelComposeView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    @Composable
    override fun Content() {
        (viewModel as BrameZaViewModel?)?.let {
            FilterButtonForState(state = it, onClick = { it.setVisible(true) })
        }
    }
}
