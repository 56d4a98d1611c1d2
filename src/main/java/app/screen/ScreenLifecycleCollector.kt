package app.screen

import androidx.car.app.Screen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ScreenLifecycleCollector(private val screen: Screen, private val onResumed: suspend () -> Unit) {
    
    suspend fun collect() {
        // Suspends until the screen is destroyed; each time the screen is resumed, onResumed runs.
        screen.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            onResumed()
        }
    }
}
