/*
 * Draws a square icon from a drawable resource id. The image is fixed at 44 dp and clipped to the
 * Small shape from the shapes currently provided through AppShapes.LocalShapes, so the corners
 * follow the surrounding theme.
 */
@file:JvmName("CardItemIconKt")

package app.cardicon

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.theme.AppShapes

@Composable
fun CardItemIcon(size: Float, iconRes: Int, modifier: Modifier?) {
    Image(
        painter = painterResource(iconRes),
        contentDescription = "",
        modifier = Modifier.size(44.dp).clip(AppShapes.LocalShapes.current.Small),
    )
}
