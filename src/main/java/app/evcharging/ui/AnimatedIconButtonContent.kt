/*
 * Renders the body of an animated content transition for one painter state: an enabled IconButton
 * that calls onIconClick and whose content is HeaderLambda holding that painter. The body is built
 * as a composable lambda and run at once with the caller's composer, with Compose trace markers
 * around it while tracing is on.
 */
package app.evcharging.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

class AnimatedIconButtonContent(val onIconClick: Function0<Unit>) : Function4<AnimatedContentScope, Painter, Composer, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        painter: Painter,
        composer: Composer,
        i: Int
    ) {
        // The start marker carries the caller's changed bits, and the end marker below is emitted
        // under the same check.
        if (isTraceInProgress()) traceEventStart(97056631, i, -1, "dk.brarono.evcharging.home.feature.common_layout.RennoFenConfirmationHeader.<anonymous>.<anonymous> (RennoFenHeader.kt:150)")
        // rememberComposableLambda keeps one instance per call site and key and updates its block,
        // so the IconButton content holds the current painter across recompositions.
        val content: @Composable () -> Unit = {
            val lambda: ComposableLambda = rememberComposableLambda(1076132115, true, HeaderLambda(painter, 0))
            IconButton(
                onClick = onIconClick,
                modifier = Modifier,
                enabled = true,
                content = lambda as @Composable () -> Unit,
            )
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
        if (isTraceInProgress()) traceEventEnd()
    }
}
