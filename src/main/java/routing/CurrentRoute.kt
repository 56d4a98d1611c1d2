package routing

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.compose.currentBackStackEntryAsState

/** The destination on top of the back stack, read as state so a route change recomposes; null before the graph is set. */
@Composable
fun NavController.currentRoute(): NavDestination? = currentBackStackEntryAsState().value?.destination
