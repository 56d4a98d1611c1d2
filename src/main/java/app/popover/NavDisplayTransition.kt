/*
 * Supplies the ContentTransform that an animated content switch calls with its scope, and the
 * phase value picks which side moves. In each phase only one side animates: the entering content
 * for phase 0, the exiting content for any other phase, and the other side is None. When
 * config.animateTransitions is false, both sides are None, so the content changes at once.
 */
package app.popover

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

// Phase 0 slides the new content in from the left; any other phase slides the old content out to the right.
class NavDisplayTransition(val config: ChartRenderer, val phase: Int) :
    (AnimatedContentTransitionScope<*>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ContentTransform {
        // Any phase other than 0, such as 1 or -1, takes the else branch.
        return when (phase) {
            0 ->
                ContentTransform(
                    if (config.animateTransitions)
                        scope.slideIntoContainer(
                            AnimatedContentTransitionScope.SlideDirection.Left,
                        )
                    else {
                        // With animation off, the new content appears with no slide.
                        EnterTransition.None
                    },
                    ExitTransition.None,
                )

            else ->
                ContentTransform(
                    EnterTransition.None,
                    if (config.animateTransitions)
                        scope.slideOutOfContainer(
                            AnimatedContentTransitionScope.SlideDirection.Right,
                        )
                    else {
                        // With animation off, the old content is removed with no slide.
                        ExitTransition.None
                    },
                )
        }
    }
}
