/*
 * Registers a nested navigation graph, keyed by route's class, whose start destination is the
 * payment method selection screen. That screen takes a PaymentMethodsViewModel and uses its flow
 * component to add a chosen method.
 */
package paymentmethods.navigation

import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.composables.PaymentMethodSelectionScreen
import config.PaymentMethodsScreenConfig
import dk.brarono.microonboarding.paymentmethods.model.PaymentMethodDestination

fun NavGraphBuilder.addPaymentMethodsGraph(
    route: Any,
    navController: NavHostController,
    enabled: Boolean,
    flowComponent: PaymentMethodsScreenConfig?,
    onScroll: (Any?) -> Unit,
    onBack: (() -> Unit)?,
) = navigation(
    route = route::class,
    startDestination = PaymentMethodDestination.SelectPaymentMethod,
) {
    composable<PaymentMethodDestination.SelectPaymentMethod> { backStackEntry ->
        // The view model is scoped to the graph's own entry, so every screen of the graph shares it.
        val parentEntry = remember(backStackEntry) {
            // getBackStackEntry throws when route is not on the back stack, so this screen must be
            // reached through this graph.
            navController.getBackStackEntry(route)
        }
        val vm = hiltViewModel<PaymentMethodsViewModel>(parentEntry)
        // Adding the method comes before leaving the screen. With a null onBack, the screen stays
        // open after the add.
        PaymentMethodSelectionScreen(
            enabled = enabled,
            flowComponent = flowComponent,
            onScroll = onScroll,
            onAddClick = { paymentMethod ->
                vm.paymentMethodFlowComponent.addPaymentMethod(paymentMethod)
                onBack?.invoke()
            },
            onBack = onBack,
            null,
        )
    }
}
