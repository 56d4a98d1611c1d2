package k0

import androidx.compose.ui.graphics.FilterQuality
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The state of one image request that a composable shows, the app's own class placed in this
 * package by the shrinker: [k] the quality its images are drawn with, [state] the request's current
 * state (such as [g] while it loads), set through [b].
 */
class j(val k: FilterQuality) {
    private val stateFlow = MutableStateFlow<Any?>(null)

    val state: StateFlow<Any?> = stateFlow.asStateFlow()

    companion object {
        /** Moves [painter]'s request to [state]. */
        @JvmStatic
        fun b(painter: j, state: Any) {
            painter.stateFlow.value = state
        }
    }
}
