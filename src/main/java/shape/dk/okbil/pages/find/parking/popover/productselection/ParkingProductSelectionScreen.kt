/*
 * Small render helpers, each an extension on an animation scope, so each can be called only inside
 * AnimatedContent or AnimatedVisibility content. renderFreeUntil picks a label from a
 * FreeUntilData value, renderStatusText shows a given string in the info style, and renderOverlay
 * dims the whole area behind it.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import java.util.Locale

@Composable
fun AnimatedContentScope.renderFreeUntil(data: FreeUntilData) {
    // AfterTwentyFourHours uses a label with no arguments. Time fills the hour and minute into a
    // format string.
    when (data) {
        FreeUntilData.AfterTwentyFourHours -> {
            val str = stringResource(R.string.free_until_time_label)
            Text(text = str, style = OKTheme.cviTypography.infoText, color = OKTheme.parkingAreasColors.blueZone500)
        }

        is FreeUntilData.Time -> {
            // Both parts are zero-padded in the default locale, so hourOfDay 9 and minute 5 become
            // "09" and "05".
            val str = stringResource(
                R.string.free_until_hour_and_minute,
                String.format(Locale.getDefault(), "%02d", data.hourOfDay),
                String.format(Locale.getDefault(), "%02d", data.minute)
            )
            Text(text = str, style = OKTheme.cviTypography.infoText, color = OKTheme.parkingAreasColors.blueZone500)
        }
    }
}

@Composable
fun AnimatedContentScope.renderStatusText( statusText: String) {
    Text(statusText, style = OKTheme.cviTypography.infoText, color = OKTheme.appCviColors.bodyTextOdd)
}

@Composable
fun AnimatedVisibilityScope.renderOverlay() {
    // The overlay fills its parent with dimOverlay at 60% alpha. The clickable is added with
    // enabled = false, so it has no click action.
    val colors = OKTheme.colors.uiColors

    // Dimmed full-screen overlay
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.dimOverlay.copy(alpha = 0.6f))
            .clickable(enabled = false) { }
    )
}
