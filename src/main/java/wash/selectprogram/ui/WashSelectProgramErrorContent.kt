/*
 * Shows the wash program list's fetch-error message as one centred line of secondary text in the
 * theme's body style.
 */
package wash.selectprogram.ui

import actions2.WashSelectProgramUiState
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import dk.ok.android.obrono.R

/** The wash program list's load error: the programs could not be fetched. */
@Composable
fun WashSelectProgramUiState.ErrorContent(modifier: Modifier) {
    // The receiver state is not read, so the message never varies. The 24 dp vertical padding is
    // chained after the caller's modifier and adds to any padding it already sets.
    Text(
        text = stringResource(R.string.wash_fetch_error),
        modifier = modifier.padding(vertical = 24.dp),
        textAlign = TextAlign.Center,
        color = OKTheme.cviColors.textSecondary,
        style = OKTheme.cviTypography.body,
    )
}
