/*
 * Renders the save action as a green button labelled with the EV filter screen's save string,
 * passing the modifier and click callback straight through.
 */
package filter.footer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import dk.ok.android.obrono.R

import app.ui.components.greenButtonWithText

@Composable
fun SaveButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    greenButtonWithText(
        stringResource(R.string.save_btn_text_on_ev_filter_screen),
        modifier,
        onClick = onClick
    )
}
