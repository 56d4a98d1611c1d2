/*
 * Registers the front-page destination under a single route string and lets any NavController
 * navigate to it.
 */
package shape.dk.okbil.pages.frontpage

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

/**
 * The route has no argument placeholders, so the destination is reached by this exact string.
 */
private const val frontPageRoute = "front_page"

/**
 * navArguments defaults to empty, which fits the route having no placeholders.
 */
fun NavGraphBuilder.frontPageScreen(navArguments: List<NamedNavArgument> = emptyList(), viewModel: FrontPageBaseViewModel) {
    composable(
        route = frontPageRoute,
        arguments = navArguments,
    ) {
        // Each time the destination is composed it gets the view model handed in by the caller,
        // not one created per destination.
        FrontPageRoute(viewModel = viewModel)
    }
}

fun NavController.navigateToFrontPage(navOptions: NavOptions? = null) {
    // With the default null navOptions, navigation uses the controller's normal behaviour.
    this.navigate(frontPageRoute, navOptions)
}
