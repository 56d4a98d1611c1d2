@file:JvmName("VSpacerKt")

package app.ui.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Draws a vertical gap of the given height. An omitted (or null) modifier means
 * Modifier.Companion; ItemsLambda passes a static height and no modifier. Its JVM name is kept
 * plain (the Dp height is a float there), so the Java callers reach it.
 */
@Composable
@JvmName("VSpacer")
fun VSpacer(height: Dp, modifier: Modifier? = Modifier) {
    Spacer(Modifier.height(height).then(modifier ?: Modifier))
}
