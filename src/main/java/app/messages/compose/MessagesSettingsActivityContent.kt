/*
 * Supplies the root composable for the messages settings activity. Inside the app theme, it fills
 * the screen with a top-start box. The box holds the settings screen, driven by the activity's
 * view model, and then a snackbar host.
 */
package app.messages.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose5.OkSnackbarHostLayout
import app.theme.OKThemeLocals.OkTheme as OKTheme
import dk.brarono.profile.messages.MessagesSettingsActivity

class MessagesSettingsActivityContent(
    private val activity: MessagesSettingsActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        OKTheme {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Back press only finishes the host activity; no other cleanup is done here.
                MessagesSettingsScreen(
                    viewModel = activity.viewModel,
                    onBackPress = { activity.finish() },
                )
                // Placed after the screen, so in the Box's stacking order the snackbars draw on
                // top of the settings content.
                OkSnackbarHostLayout()
            }
        }
    }
}
