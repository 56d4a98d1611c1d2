package app.dispatch6

import androidx.databinding.Observable
import formstate.FormState
import formstate.FormStates

class StatePropertyCallback(@JvmField val viewModel: FormViewModel) : Observable.OnPropertyChangedCallback()
{
    override fun onPropertyChanged(sender: Observable, propertyId: Int)
    {
        val state = viewModel.state
        // Retries from the current value until state.j returns true, applying code "GEM".
        while (true) {
            val value = state.value
            if (state.j(value, FormStates.withCode(value as FormState, "GEM"))) break
        }
    }
}
