/*
 * Collects a flow of events only while the lifecycle owner is at least the given state, and hides
 * the software keyboard before each event is handled.
 */
package app.onboarding.addvehicle

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

/**
 * repeatOnLifecycle starts collecting each time the owner reaches lifecycleState and cancels
 * collection when it drops below that state. It suspends until the owner is destroyed.
 */
private suspend fun <T> LifecycleOwner.repeatOnLifecycleCollector(
    lifecycleState: Lifecycle.State,
    events: Flow<T>,
    onEvent: (T) -> Unit,
    softwareKeyboardController: SoftwareKeyboardController?,
) {
    repeatOnLifecycle(lifecycleState) {
        events.collect { event ->
            softwareKeyboardController?.hide()
            onEvent(event)
        }
    }
}
