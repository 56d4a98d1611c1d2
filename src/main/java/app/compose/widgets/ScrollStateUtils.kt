/*
 * Gives a ScrollState a Boolean State that is true once the scroll offset passes 20dp, converted
 * to pixels with the current density.
 */
package app.compose.widgets

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

val threshold = 20.dp

@Composable
fun ScrollState.isScrolled(): State<Boolean> {
    val density = LocalDensity.current
    // Remembered per ScrollState and derived, so readers recompose only when the Boolean flips and
    // not on every scrolled pixel.
    return remember(this) {
        derivedStateOf {
            this.value > with(density) { threshold.toPx() }
        }
    }
}
