/*
 * Returns the button's content as a composable block instead of composing it directly, so the
 * typography, theme colours and drawable are read only when the caller composes that block. The
 * whole box, including its padding, takes the click and calls onClick.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.theme.ThemeLocals

import dk.brarono.okbilistkit.R

// Clickable label of the toast button, followed by a tinted info icon
@Suppress("FunctionName")
fun ToastButtonContent(
    text: String,
    textColor: Color,
    onClick: () -> Unit
): @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .clickable { onClick() }
            .padding(start = 9.46.dp, top = 3.dp, bottom = 3.dp)
    ) {
        // Centring vertically lines up the middle of the 14 dp icon with the middle of the label,
        // whatever height the label's typography gives it.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = text,
                color = textColor,
                style = ThemeLocals.LocalTypography.current.buttonLabel
            )
            // The icon has no content description, so accessibility services announce only the
            // label; its tint always comes from the theme's Brown100, never from textColor.
            Image(
                painter = painterResource(R.drawable.info_notice_icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 6.dp, end = 3.dp)
                    .height(14.dp)
                    .width(14.dp),
                colorFilter = ColorFilter.tint(ThemeLocals.LocalThemeColors.current.Brown100)
            )
        }
    }
}
