@file:JvmName("RoundedClip_2")

package androidx.compose.material3

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/* The app's corner-clip modifier (the shrinker named it `g` in this package). */

/** Clips to rounded corners of the given radius in dp. */
fun Modifier.g(radius: Int): Modifier = clip(RoundedCornerShape(radius.dp))

fun Modifier.g(radius: Float): Modifier = clip(RoundedCornerShape(radius.dp))

fun Modifier.g(radius: Dp): Modifier = clip(RoundedCornerShape(radius))
