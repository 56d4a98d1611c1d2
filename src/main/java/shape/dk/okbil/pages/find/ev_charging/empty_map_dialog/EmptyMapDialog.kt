package shape.dk.okbil.pages.find.ev_charging.empty_map_dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import dk.ok.android.obrono.R

@Composable
fun ColumnScope.EmptyMapDialogContent() {
  Row(
    modifier = Modifier
      .padding(horizontal = 18.dp, vertical = 12.dp)
      .fillMaxWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    Image(painterResource(R.drawable.icon_navigation_filter_active_ev), "")
    Text(
      text = stringResource(R.string.EV_EMPTY_RESULTS_FILTER),
      modifier = Modifier
        .padding(horizontal = 12.dp)
        .weight(1f),
      style = OkThemeAccess.typography.filterLabel
    )
    Text(
      text = stringResource(R.string.EV_EMPTY_MAP_RESULT_SET),
      style = OkThemeAccess.typography.resultSetLabel.copy(color = OkThemeAccess.colors.primary.hintPurple)
    )
  }
}
