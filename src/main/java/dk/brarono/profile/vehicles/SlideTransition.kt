package dk.brarono.profile.vehicles

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

/**
 * Slide transitions for the vehicle screens' navigation host.
 * `transitionType` picks the slide: 0 = [slideIntoContainer] towards Left,
 * 1 = [slideOutOfContainer] towards Left, 2 = [slideIntoContainer] towards Right,
 * any other value = [slideOutOfContainer] towards Right.
 */
class SlideTransition(
    private val transitionType: Int,
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any {
    /**
     * Only 0, 1 and 2 are matched exactly; negative or larger values all fall through to the slide
     * out towards Right.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any =
        when (transitionType) {
            0 -> scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left)
            1 -> scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left)
            2 -> scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right)
            else -> scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right)
        }
}
