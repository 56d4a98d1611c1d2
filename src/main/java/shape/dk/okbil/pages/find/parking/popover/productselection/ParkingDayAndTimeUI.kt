/*
 * Draws the header row of a parking end-time selector: a fixed label on the left and the chosen
 * duration on the right, shown as hours and zero-padded minutes. SelectDateAndTimeTitleBar checks
 * whether onClick is null to choose between plain duration text and a tinted, rounded, clickable
 * chip. Both paths go through DurationText, which wraps the values in AnimatedContent so that a
 * change animates, and renderDurationLabel formats them. The two previews show the clickable bar
 * and the plain bar above a DayAndTimePicker.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.theme.OKTypography
import app.theme.ThemeColors
import app.ui.common.VSpacer
import app.ui.components.clickableOnce
import datetimepicker.ItemLists
import datetimepicker.DayAndTimePicker
import java.util.Date

@Composable
fun AnimatedContentScope.renderDurationLabel(durationData: Pair<Int, Int>) {
    // The first value of the pair is hours and the second is minutes.
    val (hour, minute) = durationData
    // Only the minute is zero-padded to two digits, so 2 h 5 min passes 2 and "05". The hour is
    // passed as the Int it is.
    val timeStr = stringResource(
        R.string.parking_duration_hours_and_minutes,
        hour,
        String.format("%02d", minute)
    )
    Text(text = timeStr, style = OKTheme.cviTypography.durationText, color = OKTheme.parkingAreasColors.blueZone500)
}

/** The selected duration; DayAndTimeContent's restart lambda recomposes it from Java. */
@Composable
fun DurationText(hours: Int, minutes: Int) {
    // The Pair is the animation target, and as a data class it compares by both values, so a
    // transition runs only when hours or minutes change. The lambda's hours and minutes shadow the
    // parameters and hold the state being drawn, which can be the outgoing one during a
    // transition.
    AnimatedContent(Pair(hours, minutes)) { (hours, minutes) ->
        renderDurationLabel(Pair(hours, minutes))
    }

}

@Composable
fun SelectDateAndTimeTitleBar(
    hours: Int,
    minutes: Int,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    Row(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.set_end_time),
            style = OkThemeAccess.typography.bodyText,
            color = OkThemeAccess.themeColors.Navy100,
        )
        // With no onClick the duration is plain text, with no chip background and no click
        // handling.
        if (onClick == null) {
            DurationText(hours, minutes)
        } else {
            // Clip comes before background, so the 20%-alpha accent fill and the ripple stay
            // inside the Small shape.
            Box(
                modifier = Modifier
                    .clip(OkThemeAccess.shapes.Small)
                    .background(OkThemeAccess.okCviColors.accent.copy(alpha = 0.2f))
                    .padding(horizontal = 12.dp, vertical = 6.dp)
                    .clickableOnce(
                        indication = ripple(),
                        onClick = onClick,
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                DurationText(hours, minutes)
            }
        }
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFEFEFE,
)
@Composable
private fun SelectDateAndTimeTitleBar_Button_Preview() {
    // Passing an onClick selects the chip variant for this preview.
    SelectDateAndTimeTitleBar(2, 30, onClick = {})
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFEFEFE,
)
@Composable
private fun ParkingDayAndTimePicker_Preview() {
    Column(
        Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // No onClick is passed, so this shows the plain-text variant, and the picker's updater
        // discards every change.
        SelectDateAndTimeTitleBar(2, 30)
        VSpacer(height = 12.dp)
        DayAndTimePicker(
            selectedDate = Date(),
            itemLists = ItemLists.defaultLists(),
            updater = { _, _, _ -> },
        )
    }
}
