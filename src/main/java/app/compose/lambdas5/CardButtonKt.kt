/*
 * Draws a button as a Box with centred label text in the theme's button style, using the given
 * background colour and a ripple click.
 */
package app.compose.lambdas5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.g
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.ui.components.rippleClickable

@Composable
fun CardButton(
    onClick: () -> Unit,
    text: String,
    backgroundColor: Color,
    textColor: Color,
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(
        start = 0.dp,
        top = 8.dp,
        end = 0.dp,
        bottom = 10.dp
    )
) {
    // The order of the modifier chain matters: the background and the ripple cover the whole box,
    // and padding comes last so it only insets the label. By default that inset is 8 dp above and
    // 10 dp below, with none at the sides.
    Box(
        modifier = modifier
            .g(8)
            .background(backgroundColor)
            .rippleClickable(rippleEffect = ripple(), onClick = onClick)
            .padding(contentPadding),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            style = OkThemeAccess.cviTypography.buttonLabel,
        )
    }
}
