package shape.dk.okbil.pages.find.parking.popover.productselection

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
fun AnimatedContentScope.renderDurationLabel(durationData: Pair<Int, Int>) {
    // The minute is zero-padded to two digits and the hour is not, so (1, 5) is shown through the
    // format string as 1 and "05".
    val (hour, minute) = durationData
    val timeStr = stringResource(
        R.string.parking_duration_hours_and_minutes,
        hour,
        String.format("%02d", minute)
    )
    Text(text = timeStr, style = OKTheme.cviTypography.durationText, color = OKTheme.parkingAreasColors.blueZone500)
}
