package components

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination

/**
 * The destination the controller's graph starts at (followed through nested graphs), or null while
 * no graph is set.
 */
fun NavController.findStartDestinationOrNull(): NavDestination? =
    runCatching { graph }.getOrNull()?.findStartDestination()
