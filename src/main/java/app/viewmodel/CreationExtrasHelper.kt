/*
 * Copies these creation extras and adds, under the activity factory's callback key, a function
 * that casts its argument to T and passes it to callback.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.hilt.ActivityViewModelFactory

@Suppress("UNCHECKED_CAST")
fun <T> CreationExtras.withCallbackExtra(callback: (T) -> ViewModel): MutableCreationExtras {
    return MutableCreationExtras(this)
        .apply { set(ActivityViewModelFactory.creationCallbackKey, { factory: Any? -> callback(factory as T) }) }
}
