/*
 * Mirrors data-binding observables into Compose state so composables recompose when the observable
 * changes. Each wrapper remembers, per observable instance, a state seeded with the current value
 * and a callback that copies the latest value into it. observeOnPropertyChanged attaches that
 * callback while the composable is active and detaches it on disposal. Writing to the returned
 * state does not write back to the observable.
 */
package observables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

//region Observable Wrappers
@Composable
fun ObservableInt.observeAsState(): MutableIntState {
    // Keyed on the observable, so passing a different instance reseeds the state from that
    // instance's current value.
    val state = remember(this) { mutableIntStateOf(get()) }
    val callback: () -> Unit = remember(this) {
        { state.intValue = this.get() }
    }
    // Registration happens after the state is seeded, so changes made before composition are
    // already reflected.
    observeOnPropertyChanged(this, callback)
    return state
}

@Composable
fun ObservableBoolean.observeAsState(): MutableState<Boolean> {
    val state = remember(this) { mutableStateOf(get()) }
    val callback: () -> Unit = remember(this) {
        { state.value = this.get() }
    }
    observeOnPropertyChanged(this, callback)
    return state
}

@Composable
fun ObservableField<Any?>.observeAsState(): MutableState<Any?> {
    val state = remember(this) { mutableStateOf(get()) }
    val callback: () -> Unit = remember(this) {
        { state.value = this.get() }
    }
    observeOnPropertyChanged(this, callback)
    return state
}

/**
 * The generic form keeps the field's element type, unlike the Any? overload above.
 */
@Composable
fun <T> ObservableField<T>.observeFieldAsState(): MutableState<T?> {
    val state = remember(this) { mutableStateOf(get()) }
    val callback: () -> Unit = remember(this) {
        { state.value = this.get() }
    }
    observeOnPropertyChanged(this, callback)
    return state
}
//endregion

//region Registration Logic
@Composable
fun observeOnPropertyChanged(observable: BaseObservable, function: () -> Unit) {
    // Keyed on the observable, so switching instances removes the old listener before adding one
    // to the new instance.
    DisposableEffect(observable) {
        val listener = object : Observable.OnPropertyChangedCallback() {
            // The property id is ignored, so any change notification triggers a re-read.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                function()
            }
        }
        observable.addOnPropertyChangedCallback(listener)
        onDispose {
            observable.removeOnPropertyChangedCallback(listener)
        }
    }
}
//endregion
