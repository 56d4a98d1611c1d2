/*
 * Mirrors the demo mode setting in two observable flags. Each value received sets both flags, and
 * each true value also calls the location search callback.
 */
package app.activity

import androidx.databinding.ObservableBoolean
import app.di2.AppComponent
import app.wash.api.ServiceLocator

class DemoState(
    val onNavigateToLocationSearch: () -> Unit,
) {
    val isDemoActive = ObservableBoolean(false)

    val isSearchActive = ObservableBoolean(false)

    val demoComponent = (ServiceLocator.create() as AppComponent).demoModeComponent()

    init {
        demoComponent.isDemoModeEnabled().onMainValue {
            isDemoActive.set(it)
            isSearchActive.set(it)

            if (it) {
                onNavigateToLocationSearch()
            }
        }
    }
}
