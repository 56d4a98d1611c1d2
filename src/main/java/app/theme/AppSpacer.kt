package app.theme

import androidx.compose.ui.unit.dp

/** The app's spacing steps, named by their size in dp. */
object AppSpacer {
    object AppSize {
        val Spacer4 = 4.dp
        val Spacer8 = 8.dp
        val Spacer16 = 16.dp
    }
}
