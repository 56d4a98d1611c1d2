@file:JvmName("HSpacerKt")

package app.ui.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Draws a horizontal gap of the given width. Only width is compared on recomposition.
 */
@Composable
@JvmName("HSpacer")
fun HSpacer(width: Dp, modifier: Modifier? = Modifier) {
    // A null modifier slot is treated as defaulted.
    val companion = modifier ?: Modifier
    Spacer(Modifier.width(width).then(companion))
}
