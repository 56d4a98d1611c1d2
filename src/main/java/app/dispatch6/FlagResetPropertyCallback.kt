/*
 * Rewrites the form view model's header state with button title "GEM" whenever an observed
 * property changes, unless the view model's skipStateUpdate flag is set.
 */
package app.dispatch6

import androidx.databinding.Observable
import app.bindingadapters.withButtonTitle
import app.dispatch6.CardDetailsViewModel as FormViewModel
import app.popover.DaldaTraHeaderState as FormState

class FlagResetPropertyCallback(@JvmField val viewModel: FormViewModel) : Observable.OnPropertyChangedCallback()
{
    override fun onPropertyChanged(sender: Observable, propertyId: Int)
    {
        val viewModel = this.viewModel
        if (!viewModel.skipStateUpdate) {
            val state = viewModel.daldaTraHeaderStateFlow
            // Retries from the current value until compareAndSet returns true.
            while (true) {
                val value = state.value
                if (state.compareAndSet(value, (value as FormState).withButtonTitle("GEM"))) break
            }
        }

        // Cleared on every call, so a set flag skips only the next property change.
        viewModel.skipStateUpdate = false
    }
}
