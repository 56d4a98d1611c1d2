package app.compose.content

import androidx.compose.runtime.Composable
import ui.compose.resources.EVIcon

/**
 * Shared composable content, built once when the class loads: the EV icon.
 */
object ComposableHolderTwo {
    @JvmField
    val content: @Composable () -> Unit = { EVIcon() }
}
