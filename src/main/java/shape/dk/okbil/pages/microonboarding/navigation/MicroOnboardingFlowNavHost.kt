/*
 * Hosts the micro onboarding flow as a navigation graph of type-safe routes: welcome, payment
 * methods, add vehicle, camera parking prompt, push permission and finished. Forward moves slide
 * left and pops slide right. Screens report user steps upward through onAction, and destinations
 * emitted on navigationEvents are collected here and turned into navigate calls. The helper
 * composables below build each step's screen from the shared parameters, and the finished step
 * reads its two flags from its own route.
 */
package shape.dk.okbil.pages.microonboarding.navigation

import app.onboarding.addvehicle.MicroOnboardingAddVehicleScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navOptions
import androidx.navigation.toRoute
import dk.brarono.microonboarding.vehicle.MicroOnboardingAddVehiclePage
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import app.compose.widgets.ContainerSize
import paymentmethods.addPaymentMethodsGraph
import shape.dk.okbil.pages.microonboarding.MicroOnboardingFlowAction
import shape.dk.okbil.pages.microonboarding.finished.MicroOnboardingFinishedScreen
import shape.dk.okbil.pages.microonboarding.welcome.MicroOnboardingWelcomeScreen
import shape.dk.okbil.pages.onboarding.redesign.page4.OnboardingPushPermissionDelegate
import shape.dk.okbil.pages.onboarding.redesign.page4.OnboardingPushPermissionScreen

@Composable
internal fun MicroOnboardingFlowNavHost(
    type: MicroOnboardingFlowType,
    navController: NavHostController,
    startDestination: MicroOnboardingFlowDestination,
    navigationEvents: Flow<MicroOnboardingFlowDestination>,
    paymentEnabled: Boolean,
    containerSize: ContainerSize?,
    onAction: (MicroOnboardingFlowAction) -> Unit,
    onScroll: (Boolean) -> Unit,
    onFinish: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The graph is registered under the MicroOnboardingFlowGraph route so that popUpTo below can
    // target it by class. startDestination has to be one of the destinations declared in this
    // builder, or the host has nothing to show first.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        route = MicroOnboardingFlowGraph::class,
        enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left) },
        exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left) },
        popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right) },
        popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right) },
    ) {
        // Only the welcome and payment steps receive onScroll; the other steps here are built
        // without it.
        composable<MicroOnboardingFlowDestination.Welcome> {
            microOnboardingFlowDestination(type, containerSize, onScroll, onAction)
        }

        // The payment methods screens come from a separate graph builder rooted at
        // PaymentMethodSelection. Its completion is translated into this flow's
        // OnPaymentMethodsFinished action rather than handled inside the graph.
        addPaymentMethodsGraph(
            paymentMethodsRootDestination = MicroOnboardingFlowDestination.PaymentMethodSelection,
            navController = navController,
            paymentEnabled = paymentEnabled,
            containerSize = containerSize,
            onScroll = onScroll,
            onFinished = { onAction(MicroOnboardingFlowAction.OnPaymentMethodsFinished) }
        )

        // The AnimatedContentScope receiver and the back stack entry are passed along, but the
        // callee does not read them.
        composable<MicroOnboardingFlowDestination.AddVehicle> { destinationContent(containerSize, onAction, this, it) }

        // Same screen as AddVehicle on another page.
        composable<MicroOnboardingFlowDestination.CameraParkingPrompt> { nestedDestinationContent(containerSize, onAction, this, it) }

        // Granting the permission only reports the step to onAction. Back pops the controller
        // directly, which is the one place here where a screen changes the back stack itself.
        composable<MicroOnboardingFlowDestination.PushPermission> {
            val delegate = OnboardingPushPermissionDelegate()
            OnboardingPushPermissionScreen(
                delegate = delegate,
                onPermissionGranted = { onAction(MicroOnboardingFlowAction.OnPushPermissionFinished) },
                onBackClicked = { navController.popBackStack() },
            )
        }

        // Unlike the other steps, Finished carries arguments, so its entry is forwarded to be
        // decoded.
        composable<MicroOnboardingFlowDestination.Finished> { backStackEntry ->
            microOnboardingDestination(type, containerSize, onFinish, backStackEntry)
        }
    }

    // Keyed on the flow instance, so passing a new Flow cancels the old collection and starts
    // collecting the new one.
    LaunchedEffect(navigationEvents) {
        // Main.immediate runs navigate on the main thread and skips a re-dispatch when the
        // collector is already there. This keeps events from queuing behind the next frame.
        withContext(Dispatchers.Main.immediate) {
            navigationEvents.collect { destination ->
                when (destination) {
                    is MicroOnboardingFlowDestination.Welcome,
                    MicroOnboardingFlowDestination.PaymentMethodSelection,
                    MicroOnboardingFlowDestination.AddVehicle,
                    MicroOnboardingFlowDestination.CameraParkingPrompt -> {
                        // Welcome and Finished are matched by type because they are classes or
                        // carry data. The other destinations are compared by equality as single
                        // objects. A plain navigate pushes onto the stack, so back returns to the
                        // previous step.
                        navController.navigate(destination)
                    }
                    // These steps drop the earlier steps of the flow from the back stack
                    is MicroOnboardingFlowDestination.Finished,
                    MicroOnboardingFlowDestination.PushPermission -> {
                        navController.navigate(
                            destination,
                            navOptions {
                                // Popping up to the graph route with inclusive false keeps the
                                // graph's own entry but removes every destination pushed inside
                                // it. For example, a stack of Welcome, PaymentMethodSelection and
                                // AddVehicle becomes just the new Finished or PushPermission
                                // entry.
                                popUpTo(MicroOnboardingFlowGraph::class) {
                                    inclusive = false
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * The add-vehicle step (MicroOnboardingContentTransition 0): the vehicle form, whose finish reports
 * the added vehicle through [onAction].
 */
@Composable
fun destinationContent(
    containerSize: ContainerSize?,
    onAction: (MicroOnboardingFlowAction) -> Unit,
    @Suppress("UNUSED_PARAMETER") scope: AnimatedContentScope,
    @Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry,
) {
    MicroOnboardingAddVehicleScreen(
        page = MicroOnboardingAddVehiclePage.Form,
        containerSize = containerSize,
        onFinished = { onAction(MicroOnboardingFlowAction.OnAddVehicleFinished(it)) },
        onAddToCameraParkingClick = { },
        onCameraParkingLaterClick = { }
    )
}

/**
 * The camera parking prompt (MicroOnboardingContentTransition 1): the add-vehicle screen on its
 * prompt page, whose two buttons report "add now" or "later" through [onAction]. Each step wires
 * only the callbacks it forwards and leaves the others empty.
 */
@Composable
fun nestedDestinationContent(
    containerSize: ContainerSize?,
    onAction: (MicroOnboardingFlowAction) -> Unit,
    @Suppress("UNUSED_PARAMETER") scope: AnimatedContentScope,
    @Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry,
) {
    MicroOnboardingAddVehicleScreen(
        page = MicroOnboardingAddVehiclePage.CameraParkingPrompt,
        containerSize = containerSize,
        onFinished = { },
        onAddToCameraParkingClick = { onAction(MicroOnboardingFlowAction.OnCameraParkingAddNow) },
        onCameraParkingLaterClick = { onAction(MicroOnboardingFlowAction.OnCameraParkingLater) }
    )
}

/** The welcome step: its next button reports the welcome as finished through [onAction]. */
@Composable
fun microOnboardingFlowDestination(
    type: MicroOnboardingFlowType,
    containerSize: ContainerSize?,
    onScroll: (Boolean) -> Unit,
    onAction: (MicroOnboardingFlowAction) -> Unit,
) {
    MicroOnboardingWelcomeScreen(
        type = type,
        container = containerSize,
        onScroll = onScroll,
        onNextClick = { onAction(MicroOnboardingFlowAction.OnWelcomeFinished) }
    )
}

/** The finished step, showing what [backStackEntry]'s route says was added. */
@Composable
fun microOnboardingDestination(
    type: MicroOnboardingFlowType,
    containerSize: ContainerSize?,
    onFinish: () -> Unit,
    backStackEntry: NavBackStackEntry,
) {
    // toRoute rebuilds the Finished route object from the entry's saved arguments, so the flags
    // shown are the ones given when navigating. For example, navigating to Finished with
    // paymentMethodAdded true and vehicleAdded false shows exactly those values.
    val destination = backStackEntry.toRoute<MicroOnboardingFlowDestination.Finished>()
    MicroOnboardingFinishedScreen(
        type = type,
        paymentAdded = destination.paymentMethodAdded,
        vehicleAdded = destination.vehicleAdded,
        containerSize = containerSize,
        onFinish = onFinish
    )
}

/** The payment methods step's finish: reports OnPaymentMethodsFinished through [onAction]. */
fun onFirstMicroOnboardingAction(onAction: (MicroOnboardingFlowAction) -> Unit): Any {
    onAction(MicroOnboardingFlowAction.OnPaymentMethodsFinished)
    // The function yields Unit typed as Any; its only effect is the onAction call.
    return Unit
}

/** The camera parking prompt's "add now" click: reports OnCameraParkingAddNow through [onAction]. */
fun onSecondMicroOnboardingAction(onAction: (MicroOnboardingFlowAction) -> Unit): Any {
    onAction(MicroOnboardingFlowAction.OnCameraParkingAddNow)
    // As above, the result is Unit typed as Any and carries no information.
    return Unit
}

/** The camera parking prompt's "later" click: reports OnCameraParkingLater through [onAction]. */
fun onThirdMicroOnboardingAction(onAction: (MicroOnboardingFlowAction) -> Unit): Any {
    onAction(MicroOnboardingFlowAction.OnCameraParkingLater)
    // The result is Unit typed as Any; the action is delivered synchronously before it returns.
    return Unit
}

/** The push permission step's finish: reports OnPushPermissionFinished through [onAction]. */
fun onFourthMicroOnboardingAction(onAction: (MicroOnboardingFlowAction) -> Unit): Any {
    onAction(MicroOnboardingFlowAction.OnPushPermissionFinished)
    // Same shape as the other action helpers: one synchronous onAction call, then Unit returned as
    // Any.
    return Unit
}
