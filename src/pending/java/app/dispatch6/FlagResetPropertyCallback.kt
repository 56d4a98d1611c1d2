package app.dispatch6

import androidx.databinding.Observable
import formstate.FormState
import formstate.FormStates

class FlagResetPropertyCallback(@JvmField val viewModel: FormViewModel) : Observable.OnPropertyChangedCallback()
{
    override fun onPropertyChanged(sender: Observable, propertyId: Int)
    {
        val viewModel = this.viewModel
        // A set skipStateUpdate skips exactly one change, because the flag is cleared on every
        // call.
        if (!viewModel.skipStateUpdate) {
            val state = viewModel.state
            // Retries from the current value until state.j returns true.
            while (true) {
                val value = state.value
                if (state.j(value, FormStates.withCode(value as FormState, "GEM"))) break
            }
        }

        viewModel.skipStateUpdate = false
    }
}
