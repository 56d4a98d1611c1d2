/*
 * Shows the front-page header string resource as Text. It copies the theme's header style and
 * replaces only the colour with PrimaryColors.transparentBlack, keeping the other style attributes
 * unchanged.
 */
package app.dranovan.frontpage

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dk.brarono.common.designsystem.theme.OKTheme.Typography as AppTypography
import app.theme.PrimaryColors
import dk.ok.android.obrono.R

@Composable
fun HeaderTextFrontPage(
    modifier: Modifier
){
    val text = stringResource(R.string.card_type_header_text_front_page)

    Text(
        modifier = modifier,
        text = text,
        style = AppTypography.headerStyle.copy(
            color = PrimaryColors.transparentBlack
        )
    )
}
