package paymentmethods

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.composables.PaymentMethodSelectionScreen
import app.compose.widgets.ContainerSize

/**
 * The micro-onboarding's payment step, under the route of [paymentMethodsRootDestination], so
 * navigating to that destination enters it. Without payment enabled the step asks the user to log
 * in before adding a payment method. Choosing a saved payment method, or going on to log in, ends
 * the step through [onFinished]; [onScroll] reports whether its list is scrolled.
 */
@Suppress("UNUSED_PARAMETER")
fun NavGraphBuilder.addPaymentMethodsGraph(
    paymentMethodsRootDestination: Any,
    navController: NavHostController,
    paymentEnabled: Boolean,
    containerSize: ContainerSize?,
    onScroll: (Boolean) -> Unit,
    onFinished: () -> Unit,
) {
    composable(route = paymentMethodsRootDestination::class) {
        PaymentMethodSelectionScreen(
            showLoginCard = !paymentEnabled,
            containerSize = containerSize,
            onScroll = onScroll,
            onSavedPaymentMethodSelected = { onFinished() },
            onLoginClick = onFinished,
        )
    }
}
