package app.screen

import androidx.car.app.Screen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ScreenLifecycleCollector(private val screen: Screen) {
    
    suspend fun collect() {
        // Suspends until the screen is destroyed. The block is empty, so each resume does nothing.
        screen.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        }
    }
}
