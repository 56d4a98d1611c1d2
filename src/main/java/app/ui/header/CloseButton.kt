/*
 * Draws a circular, clickable close icon that forwards taps to onClick, showing a ripple bounded
 * to the circle.
 */
package app.ui.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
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
fun CloseButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Remembered so the same interaction source, and the pressed state the ripple reads from it,
    // survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    // Clipping to CircleShape before clickable keeps the ripple inside the circle.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // Padding is applied outside the size, so the 26 dp icon plus 4 dp on each side gives a 34
        // dp circle.
        Image(
            painterResource(R.drawable.icon_navbar_close), contentDescription = "",
            modifier = Modifier
                .padding(4.dp)
                .size(26.dp)
        )
    }
}
