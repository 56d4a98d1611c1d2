/*
 * Renders one day label for the horizontal chart. The day value picks a localized today or
 * tomorrow string, which is shown as themed 14 sp text, shifted right by the offset given at
 * construction.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme

internal class DayLabelContent(private val horizontalOffset: Float) :
    @Composable (DayInfoHorizontal) -> Unit {
    @Composable
    override fun invoke(day: DayInfoHorizontal) {
        // This when has no else branch, so it must cover every case of DayInfoHorizontal; adding a
        // case means adding a branch here.
        val label =
            when (day) {
                DayInfoHorizontal.Today -> stringResource(R.string.chart_today)
                DayInfoHorizontal.Tomorrow -> stringResource(R.string.chart_tomorrow)
            }
        // The offset is read as dp and 4 dp is added to it, so an offset of 12 gives 16 dp of
        // start padding.
        Text(
            text = label,
            modifier =
                Modifier.padding(
                    start = (horizontalOffset + 4).dp,
                    top = 8.dp,
                    bottom = 8.dp,
                ),
            style =
                AppTheme.typography.dayLabel.copy(
                    color = AppTheme.colors.palette.dayLabel,
                    fontSize = 14.sp,
                ),
            textAlign = TextAlign.Center,
        )
    }
}
