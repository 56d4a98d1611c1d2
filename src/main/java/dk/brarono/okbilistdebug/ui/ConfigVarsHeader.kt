/*
 * Draws a full-width white header with rounded top corners, a close icon pinned to the top-left
 * that invokes onCloseClick when tapped, and the title centered over the same box.
 */
package dk.brarono.okbilistdebug.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistdebug.R

@Composable
fun ConfigVarsHeader(title: String, onCloseClick: () -> Unit) {
    // Clipping before background makes the white fill take the 12dp rounded top corners.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .background(Color.White),
        contentAlignment = Alignment.TopStart,
    ) {
        // Modifier order matters: the outer padding offsets the icon, clip and clickable make the
        // ripple circular, and the inner 8dp widens the tap area, so the glyph sits 14dp from the
        // left and 20dp from the top.
        Icon(
            painter = painterResource(id = R.drawable.icon_navbar_close),
            contentDescription = "Close",
            modifier =
                Modifier
                    .padding(horizontal = 6.dp, vertical = 12.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onCloseClick)
                    .padding(8.dp)
                    .align(Alignment.TopStart),
            tint = OKTheme.colors.palette.iconTint,
        )

        // The two paddings add up, giving 8 + 12 = 20dp above the text, which matches the icon
        // glyph's 20dp top offset.
        Text(
            text = title,
            modifier =
                Modifier
                    .padding(top = 8.dp)
                    .padding(horizontal = 24.dp, vertical = 12.dp)
                    .align(Alignment.Center),
            style = OKTheme.cviTypography.headline,
        )
    }
}

@Preview
@Composable
private fun ConfigVarsHeaderPreview() {
    // The empty trailing lambda stands in for onCloseClick.
    ConfigVarsHeader("Title") {}
}
