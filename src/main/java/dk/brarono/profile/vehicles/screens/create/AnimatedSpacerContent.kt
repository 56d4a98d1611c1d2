package dk.brarono.profile.vehicles.screens.create

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.common.VSpacer

// Spacer content for the animated sections of the confirm (type 0) and search screens.
class AnimatedSpacerContent(private val type: Int) {
    /**
     * Every type value, including 0, yields the same 12 dp vertical spacer.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        when (type) {
            0 -> VSpacer(12.dp)
            else -> VSpacer(12.dp)
        }
    }
}
