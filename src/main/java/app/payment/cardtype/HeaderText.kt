/*
 * Shows the card-type header string in the theme's header style, with only the colour changed to
 * the primary transparentBlack theme colour.
 */
package app.payment.cardtype

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.OKThemeLocals
import dk.ok.android.obrono.R

@Composable
fun HeaderText(modifier: Modifier) {
    Text(
        text = stringResource(R.string.card_type_header_text),
        modifier = modifier,
        style = OKThemeLocals.typography.current.header.copy(
            color = OKThemeLocals.colors.current.primary.transparentBlack
        )
    )
}
