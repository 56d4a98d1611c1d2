/*
 * Lays out the undercarriage rinse card: a row with an icon and a toggle switch, then a title, an
 * on/off status line and a description. The class holds the loading flag, the checked state and
 * the change callback, and renders them through an extension on ColumnScope, so it must be called
 * inside a Column. While loading, a spinner sits beside the switch and the switch is disabled, so
 * a second change can't be sent before the first settles.
 */
package dk.brarono.profile.wash_preferences

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * All inputs are read-only, so showing a changed state needs a new instance.
 */
internal class UndercarriageRinseCardContent(
  private val loading: Boolean,
  private val checked: Boolean,
  private val onCheckedChange: (Boolean) -> Unit,
) {

  @Composable
  @Suppress("LocalVariableName")
  fun ColumnScope.Content() {
    Column(
      modifier = Modifier.padding(18.dp)
    ) {
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
      ) {
        // A null contentDescription lets screen readers skip this icon, and Color.Unspecified
        // keeps the drawable's own colours instead of tinting it.
        Icon(
          painter = painterResource(id = R.drawable.icon_profile_vehicle_undercarriage_wash),
          contentDescription = null,
          modifier = Modifier.size(40.dp),
          tint = Color.Unspecified,
        )

        // The 2 dp top padding moves the switch down a little, since the row aligns its children
        // to the top beside the 40 dp icon.
        Box(
          modifier = Modifier.padding(top = 2.dp),
          contentAlignment = Alignment.CenterStart,
        ) {
          Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            if (loading) {
              CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = OKTheme.okCviColors.primary,
                strokeWidth = 2.dp,
              )
            }
            // With enabled set to !loading, loading = true greys the switch out and ignores taps;
            // the transparent unchecked border leaves only the track colour showing.
            Switch(
              checked = checked,
              onCheckedChange = onCheckedChange,
              enabled = !loading,
              colors = SwitchDefaults.colors(
                checkedThumbColor = OKTheme.colors.White,
                checkedTrackColor = OKTheme.okCviColors.primary,
                uncheckedThumbColor = OKTheme.colors.White,
                uncheckedTrackColor = OKTheme.colors.Sand100,
                uncheckedBorderColor = Color.Transparent,
              ),
            )
          }
        }
      }

      Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        Text(
          text = stringResource(id = R.string.wash_preferences_undercarriage_rinse_title),
          color = OKTheme.colors.Navy100,
          style = OKTheme.typography.title,
        )
        Spacer(Modifier.height(4.dp))
        // The status text reads the same checked value as the switch, so both show the same state
        // on each recomposition.
        Text(
          text = if (checked) {
            stringResource(id = R.string.wash_preferences_undercarriage_rinse_status_enabled)
          } else {
            stringResource(id = R.string.wash_preferences_undercarriage_rinse_status_disabled)
          },
          color = OKTheme.colors.Navy100,
          style = OKTheme.typography.body,
        )
        Spacer(Modifier.height(8.dp))
        Text(
          text = stringResource(id = R.string.wash_preferences_undercarriage_rinse_description),
          color = OKTheme.colors.Indigo100,
          style = OKTheme.typography.body,
        )
        Spacer(Modifier.height(4.dp))
      }
    }
  }
}
