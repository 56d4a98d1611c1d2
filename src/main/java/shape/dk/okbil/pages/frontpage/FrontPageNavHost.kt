/*
 * Hosts a navigation graph whose only destination is the front page. The start route here must
 * equal the private route constant in FrontPageNavigation.kt, or NavHost will find no matching
 * start destination.
 */
package shape.dk.okbil.pages.frontpage

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

@Composable
fun FrontPageNavHost(
    viewModel: FrontPageBaseViewModel,
    modifier: Modifier = Modifier,
    controller: NavHostController = rememberNavController()
) {
    // The same viewModel is passed straight through to the front-page destination.
    NavHost(
        navController = controller,
        startDestination = "front_page",
        modifier = modifier,
        builder = {
            frontPageScreen(viewModel = viewModel)
        }
    )
}
