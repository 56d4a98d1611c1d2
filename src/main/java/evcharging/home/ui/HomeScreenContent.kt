package evcharging.home.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Re-runs RennoFenSettingsScreenContent with the arguments captured at creation, for when Compose
 * recomposes this scope.
 */
class HomeScreenContent(
    val uiState: RennoFenChargerPage,
    val spacing: Dp,
    val onOpenSettings: () -> Unit,
    val onEditVendor: () -> Unit,
    val onGetStarted: () -> Unit,
    val onRestart: () -> Unit,
    val onSupport: () -> Unit,
    val onLockSettings: () -> Unit,
    val onDismiss: () -> Unit,
    val modifier: Modifier,
    val scrollState: ScrollState,
    val updateFlags: Int,
    val updateFlags1: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The arguments go on in the order they were captured; the Compose compiler makes the
        // body's group and its changed flags again.
        val body: @Composable () -> Unit = {
            RennoFenSettingsScreenContent(
                uiState,
                spacing,
                onOpenSettings,
                onEditVendor,
                onGetStarted,
                onRestart,
                onSupport,
                onLockSettings,
                onDismiss,
                modifier,
                scrollState,
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
