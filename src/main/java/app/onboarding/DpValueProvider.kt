/*
 * Turns a container size into a Dp, chosen by kind: kind 0 reads the header height, and any other
 * kind hands the state to resolveDpOrZero.
 */
package app.onboarding

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.compose.widgets.ContainerSize
import shape.dk.okbil.pages.microonboarding.finished.resolveDpOrZero

// Provides a Dp value derived from the container size
class DpValueProvider(val state: ContainerSize?, val kind: Int) : () -> Dp {

    override fun invoke(): Dp {
        return when (kind) {
            // A null state or a null header height gives 0.dp.
            0 -> state?.headerHeight?.invoke() ?: 0.dp
            else -> resolveDpOrZero(state)
        }
    }
}
