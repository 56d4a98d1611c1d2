/*
 * Draws a full-width header row with a close icon at the start edge and the card-type header text
 * centred across it. Tapping the icon calls onClickClose and shows a ripple.
 */
package app.payment.cardtype

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.brarono.okbilistkit.R

@Composable
fun DranoVanHeader(
    modifier: Modifier,
    onClickClose: () -> Unit,
) {
    // Both children are placed in the same Box, so the icon and the text overlap instead of
    // sitting side by side. Each child picks its own position with align.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // clip comes before clickable, so the ripple is drawn inside the 8 dp rounded corners. The
        // tap area is this box around the 24 dp icon, not the whole row.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .align(Alignment.CenterStart)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = onClickClose
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Image(painter = painterResource(id = R.drawable.icon_navbar_cross), contentDescription = "", modifier = Modifier.size(24.dp))
        }
        // The text is centred against the full row width, not the space left after the icon, so it
        // stays centred whatever the icon's size.
        HeaderText(modifier = Modifier.align(Alignment.Center))
    }
}
