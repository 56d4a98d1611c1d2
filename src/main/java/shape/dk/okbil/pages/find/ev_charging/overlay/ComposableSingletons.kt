package shape.dk.okbil.pages.find.ev_charging.overlay

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * AnimatedContent body for the overlay: a 4.dp gap when the flag is set, 12.dp otherwise.
 */
internal val overlaySpacerContent: @Composable AnimatedContentScope.(Boolean) -> Unit = { compact ->
    if (compact) {
        // The lambda receives AnimatedContent's target state, so flipping the flag swaps one
        // spacer for the other.
        Spacer(Modifier.height(4.dp))
    } else {
        Spacer(Modifier.height(12.dp))
    }
}
