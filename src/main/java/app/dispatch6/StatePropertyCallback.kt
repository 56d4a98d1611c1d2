/*
 * On every observed property change, rewrites the view model's header state with button title
 * "GEM", ignoring the skipStateUpdate flag that FlagResetPropertyCallback checks.
 */
package app.dispatch6

import androidx.databinding.Observable
import app.bindingadapters.withButtonTitle
import app.dispatch6.CardDetailsViewModel as FormViewModel
import app.popover.DaldaTraHeaderState as FormState

class StatePropertyCallback(@JvmField val viewModel: FormViewModel) : Observable.OnPropertyChangedCallback()
{
    override fun onPropertyChanged(sender: Observable, propertyId: Int)
    {
        val state = viewModel.daldaTraHeaderStateFlow
        // Retries from the current value until compareAndSet returns true, applying code "GEM".
        while (true) {
            val value = state.value
            // Throws ClassCastException if the flow's value is not a header state.
            if (state.compareAndSet(value, (value as FormState).withButtonTitle("GEM"))) break
        }
    }
}
