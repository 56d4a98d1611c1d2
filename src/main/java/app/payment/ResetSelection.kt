package app.payment

import androidx.compose.runtime.MutableState

/** Clears a selection held as a Boolean state: nothing stays selected. */
fun resetSelection(state: MutableState<Boolean>) {
    state.value = false
}
