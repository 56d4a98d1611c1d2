/*
 * Draws a retry label centred in a clickable box with a rounded background. The caller gives the
 * click action and may change the outer modifier and the background colour, which defaults to the
 * theme's button background.
 */
package app.theme2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.R

object TryAgainButton {

    @Composable
    fun tryAgainButton(
        modifier: Modifier = Modifier,
        backgroundColor: Color = OKTheme.colors.palette.buttonBackground,
        handleClick: () -> Unit
    ) {
        // The caller's modifier comes first, so its size or padding wraps both the background and
        // the click area. The background has 8dp rounded corners.
        Box(
            modifier = modifier
                .background(color = backgroundColor, shape = RoundedCornerShape(8.dp))
                .clickable { handleClick() }, contentAlignment = Alignment.Center
        ) {
            // The padding here sets the box's size, 14dp to each side and 8dp above and below the
            // label. That padded area is also what can be tapped.
            Text(
                text = stringResource(R.string.retry_alternate),
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
                style = AppTextStyles.labelTextStyle.copy(fontWeight = FontWeight.SemiBold)
            )
        }
    }
}
