/*
 * Hosts the guest charging onboarding flow as a nav graph of an invitation step, the payment
 * method steps and a finished step; forward moves slide left and back moves slide right. Screens
 * report through the callbacks, and onAction receives OnboardingAction.Retry from both the
 * invitation's next button and a chosen payment method. The caller's navigationEvents flow then
 * moves between steps, with each destination it emits passed to navController by the event
 * collector.
 */
package dk.brarono.evcharging.onboarding.navigation

import app.bindingadapters.EVOnboardingFinishedScreen
import paymentmethods.addPaymentMethodsGraph
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import app.compose.widgets.ContainerSize

@Composable
fun EVOnboardingNavHost(
    navController: NavHostController,
    startDestination: OnboardingDestination,
    navigationEvents: Flow<OnboardingDestination>,
    uiState: ContainerSize,
    onAction: (OnboardingAction) -> Unit,
    onUpdateTitle: (newTitle: String) -> Unit,
    onScroll: (isViewScrolled: Boolean) -> Unit,
    onFinished: () -> Unit,
    onInvitationError: () -> Unit,

    modifier: Modifier
) {
    // The graph is registered under the EVOnboardingGraph route, which the event collector pops
    // back to when it shows the finished step.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        route = EVOnboardingGraph::class,
        enterTransition = {
            slideIntoContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Left
            )
        },
        exitTransition = {
            slideOutOfContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Left
            )
        },
        popEnterTransition = {
            slideIntoContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Right
            )
        },
        popExitTransition = {
            slideOutOfContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Right
            )
        }
    ) {
        // A null title from the invitation screen reaches onUpdateTitle as an empty string, while
        // scroll state and invitation errors pass straight to onScroll and onInvitationError.
        composable<EVRestrictedOnboardingDestination.SelbeRixInvitation>(
            content = navHostContentLambda(uiState, onUpdateTitle, onScroll, onAction, onInvitationError)
        )
        // The payment method step, then the finished step, which the view model's next steps
        // navigate to: a chosen payment method goes on as the invitation's next button does.
        addPaymentMethodsGraph(
            paymentMethodsRootDestination = EVRestrictedOnboardingDestination.PaymentMethodSelection,
            navController = navController,
            paymentEnabled = true,
            containerSize = uiState,
            onScroll = onScroll,
            onFinished = { onAction(OnboardingAction.Retry) },
        )
        // Continuing from the finished screen leaves onboarding through onFinished rather than
        // navigating inside this graph.
        composable<EVRestrictedOnboardingDestination.Finished> {
            EVOnboardingFinishedScreen(containerSize = uiState, onContinueClick = onFinished)
        }
    }

    // Keyed on the flow, so collection restarts only when a new flow instance is passed; the
    // effect runs after the composition that gives navController its graph.
    LaunchedEffect(navigationEvents) {
        // Main.immediate keeps navigate calls on the main thread without a redispatch when the
        // flow already emits there.
        withContext(Dispatchers.Main.immediate) {
            navigationEvents.collect(EVRestrictedNavigationEventCollector(navController))
        }
    }
}
