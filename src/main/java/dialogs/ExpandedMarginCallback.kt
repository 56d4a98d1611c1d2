/*
 * Sets both top margins from isExpanded: expanded gives 0 and 0, otherwise 26 and 47.
 */
package dialogs

import androidx.databinding.Observable

class ExpandedMarginCallback(val viewModel: DaldaTraViewModel) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        viewModel.topMargin.set(if (viewModel.isExpanded.get()) 0 else 26)
        viewModel.wrappedTopMargin.set(if (viewModel.isExpanded.get()) { 0 } else { 47 })
    }
}
