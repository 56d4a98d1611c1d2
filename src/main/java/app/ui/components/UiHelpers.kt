/*
 * Draws a themed 1dp divider, builds a speed-capped snapping fling for lazy lists, and turns
 * zero-based indices into letters.
 */
package app.ui.components

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * A single top-level instance is shared by every snap fling built in
 * rememberSlowSnapFlingBehavior.
 */
val snapLayoutInfo = EdgeAwareSnapPosition()

@Composable
fun HorizontalLine(
        modifier: Modifier,
        topPadding: Dp = 16.dp,
        bottomPadding: Dp,
) {
    Divider(
            modifier.padding(top = topPadding, bottom = bottomPadding),
            color = OKTheme.colors.uiColors.dividerLineColor,
            thickness = 1.dp,
            startIndent = 0.dp
    )
}

@Composable
fun rememberSlowSnapFlingBehavior(lazyListState: LazyListState): SlowFlingBehavior {
    val defaultSnapFling = rememberSnapFlingBehavior(lazyListState, snapPosition = snapLayoutInfo)

    val maxVelocity = 1000.dp
    val density = LocalDensity.current

    // Keyed on the snap behavior and the density, so the cap is converted again and the wrapper
    // rebuilt only when either one changes. At density 2.0 the 1000dp cap becomes 2000 pixels per
    // second.
    return remember(defaultSnapFling, density) {
        val maxVelocityPx = with(density) { maxVelocity.toPx() }
        SlowFlingBehavior(maxVelocityPx, defaultSnapFling)
    }
}

// UTILITY FUNCTIONS
fun indexToLetter(index: Int?): String {
    // 0 gives "A" and 25 gives "Z"; null or any value outside 0..25 yields an empty string through
    // orEmpty.
    return index?.let {
                if (it in 0..25) {
                    "${('A'.code + it).toChar()}"
                } else null
            }
            .orEmpty()
}
