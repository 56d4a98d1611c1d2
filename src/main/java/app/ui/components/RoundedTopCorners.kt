package app.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * Clips the content to round its two top corners by [radius] dp; the bottom corners stay square.
 */
fun Modifier.roundedTopCorners(radius: Int): Modifier =
    clip(RoundedCornerShape(topStart = radius.dp, topEnd = radius.dp))
