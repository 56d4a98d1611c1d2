/*
 * Resolves the view model's completion promise with Unit on any watched property change while the
 * card is hidden.
 */
package dialogs

import androidx.databinding.Observable

class CardVisibleCompletionCallback(private val viewModel: DaldaTraViewModel) :
    Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        if (viewModel.completion != null && !viewModel.isCardVisible.get()) {
            viewModel.completion?.returnValue(Unit)
        }
    }
}
