/*
 * Runs the settings event collection only while the owner is at least STARTED: repeatOnLifecycle
 * starts a fresh EventCollector each time STARTED is reached and cancels it when the lifecycle
 * drops below.
 */
package app.settings

import androidx.compose.foundation.ScrollState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleCollector(
    private val owner: LifecycleOwner,
    private val viewModel: SettingsViewModel,
    private val scrollState: ScrollState,
    private val startRoute: String?,
    private val endRoute: String
) {
    suspend fun collect() {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            EventCollector(viewModel, scrollState, startRoute, endRoute).collect()
        }
    }
}
