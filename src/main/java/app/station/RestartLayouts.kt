/*
 * Lays out the restart screen as a column with a caller-supplied header, a description message and
 * a full-width restart button. The button's state comes from page.buttonState, and its action is
 * built from the view model and the dismiss callback. fillSpace decides whether the gaps around
 * the button stretch or stay fixed.
 */
package app.station

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import dk.ok.android.obrono.R
import dk.brarono.common.ui.components.ButtonState

import app.addvehicle.SwitchAction
import app.ui.components.OKButton
import dk.brarono.common.designsystem.theme.OKTheme

object RestartLayouts {

    @Composable
    fun RestartLayout(
      actions: StationDetailsViewModel,
      page: RestartPage,
      fillSpace: Boolean,
      dismissAction: () -> Unit,
      withMeLink: Boolean,
      header: @Composable (() -> Unit),
      modifier: Modifier = Modifier,
    ) {

        Column(
          modifier = modifier,
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start) {

            header()

            Spacer(modifier = Modifier.height(11.dp))

            // When withMeLink is true, the _PEBLAR description is shown; when it is false, the
            // plain description is shown.
            Text(modifier = Modifier.fillMaxWidth(),
              text = if (withMeLink) stringResource(R.string.EV_HOME_ME_SETTINGS_RESTART_MESSAGE_DESCRIPTION_PEBLAR)
              else stringResource(R.string.EV_HOME_ME_SETTINGS_RESTART_MESSAGE_DESCRIPTION),
              color = OKTheme.appCviColors.Indigo100,
              textAlign = TextAlign.Start, style = OKTheme.cviTypography.body)

            // With fillSpace, the weighted spacer takes all leftover column height, so the button
            // sits 50dp above the bottom. This needs a bounded height, such as the one the
            // dialog's fillMaxSize gives. Without fillSpace, fixed gaps of 23dp above the button
            // and 17dp below it are used.
            if (fillSpace) {
                Spacer(modifier = Modifier.weight(1f))
            } else {
                Spacer(modifier = Modifier.height(23.dp))
            }

            RestartButton(page.buttonState, actions, dismissAction = dismissAction)

            if (fillSpace) {
                Spacer(modifier = Modifier.height(50.dp))
            } else {
                Spacer(modifier = Modifier.height(17.dp))
            }

        }

    }

    /**
     * Adds the restart label and full width to the given modifier and passes the state straight to
     * OKButton.
     */
    @Composable
    fun RestartButton(
      state: ButtonState,
      actions: StationDetailsViewModel,
      modifier: Modifier = Modifier,
      dismissAction: () -> Unit,
    ) {
        OKButton(
          buttonState = state,
          confirmText = stringResource(R.string.EV_HOME_ME_SETTINGS_RESTART_MESSAGE_ACTION),
          modifier = modifier.fillMaxWidth(),
          confirmAction = remember(actions, dismissAction) { SwitchAction(10, actions, dismissAction) as () -> Unit }
        )
    }
}
