package databinding.layouts

import androidx.compose.runtime.Composable

/**
 * Content drawn through Compose.
 */
interface ComposableContent {
    @Composable
    fun Compose()
}
