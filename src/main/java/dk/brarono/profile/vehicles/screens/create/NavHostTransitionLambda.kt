/*
 * Picks one of four slide transitions for the add-vehicle navigation host by type. Types 0 and 2
 * slide content in toward the left or right, and 1 and any other value slide it out.
 */
package dk.brarono.profile.vehicles.screens.create

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

internal class NavHostTransitionLambda(private val type: Int) : Function1<@ParameterName(name = "AnimatedContentTransitionScope") AnimatedContentTransitionScope<NavBackStackEntry>, Any> {
    /**
     * Returns Any because the branches mix EnterTransition and ExitTransition, so the caller must
     * cast.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any {
        return when(type){
            0  -> scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left)
            1  -> scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left)
            2  -> scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right)
            else ->  scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right)
        }
    }
}
