/*
 * Hosts the charging flow's navigation graph, starting at the destination named by the given
 * route. The controller comes from callbacks.primary. The four transition lambdas and the graph
 * builder are created inside remember, so the builder is rebuilt only when route, dismissCallback
 * or callbacks change.
 */
package app.dorletix

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.assistance2.NavigationLambda
import app.logging2.Logger2
import io.reactivex.internal.functions.e_2
import torsaria.flowcomponents.FlowCallback

@Composable
fun NavGraph(
    route: RennoFenStateBase,
    callbacks: e_2,
    dismissCallback: () -> Unit,
    modifier: Modifier,
) {
    // Runs on every composition of NavGraph, so each recomposition logs the route again.
    Logger2.AutoStartLogger.log("[RennoFenChargingFlow] $route")

    val contentModifier = modifier.fillMaxSize()
    // The cast throws ClassCastException if callbacks.primary is not a NavHostController.
    val navController = callbacks.primary as NavHostController

    NavHost(
        navController = navController,
        startDestination = route.name,
        modifier = contentModifier,
        enterTransition = remember { NavigationLambda(13) } as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
        exitTransition = remember { NavigationLambda(14) } as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
        popEnterTransition = remember { NavigationLambda(15) } as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
        popExitTransition = remember { NavigationLambda(16) } as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
        builder = remember(route, dismissCallback, callbacks) {
            // The builder gets the route, dismissCallback and callbacks together with the constant
            // 6. Keying remember on those three values keeps the graph from being rebuilt on
            // recompositions where they are unchanged.
            FlowCallback(route, dismissCallback, 6, callbacks)
        } as NavGraphBuilder.() -> Unit,
    )
}
