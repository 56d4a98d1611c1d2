/*
 * Draws a tappable white card with a filter icon, a filter label and a result-set label for the EV
 * map's empty state. EmptyMapDialog wraps that card in AnimatedVisibility. When visible becomes
 * true, the card slides up from a full screen height below while fading in. When visible becomes
 * false, it only fades out.
 */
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
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.tween
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview

/**
 * Declared on ColumnScope only so that it can be called inside Card's content lambda. The weight
 * used below is the RowScope weight of the inner Row.
 */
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
    // weight(1f) makes this label fill the width left over by the icon and the second label, which
    // pushes the result-set text to the row's end.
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

@Composable
fun EmptyMapDialog(
    visible : Boolean,
    onPressed : () -> Unit
) {

    val density = LocalDensity.current
    // slideInVertically takes its offset in pixels, so the screen height in dp is converted with
    // the current density. For example, 800 dp at density 2.75 gives 2200 px.
    val screenHeightPx = with(density) { LocalConfiguration.current.screenHeightDp.dp.toPx() }

    // Slides in from the bottom edge of the screen
    androidx.compose.animation.AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(
            initialOffsetY = { screenHeightPx.toInt() },
            animationSpec = tween(
                durationMillis = 300,
                delayMillis = 0
            )
        ) + fadeIn(),
        exit = fadeOut()
    ) {
        // Passing onClick makes the entire card one click target that forwards to onPressed.
        Card(
            modifier = Modifier
                .padding(horizontal = 20.dp),
            onClick = onPressed,
            colors = CardDefaults.cardColors(
                containerColor = Color.White
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 4.dp
            )
        ) {
            EmptyMapDialogContent()
        }
    }
}

@Preview
@Composable
fun EmptyMapDialogPreview() {
    // With visible already true on first composition, AnimatedVisibility shows the card at once,
    // without running the enter animation.
    EmptyMapDialog(
        visible = true,
        onPressed = {}
    )
}
