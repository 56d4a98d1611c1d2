package paymentmethods

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.composables.PaymentMethodSelectionScreen
import app.compose.widgets.ContainerSize
import app.wash.api.ServiceLocator
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethod

/**
 * The micro-onboarding's payment step, under the route of [paymentMethodsRootDestination], so
 * navigating to that destination enters it. Without payment enabled the step asks the user to log
 * in before adding a payment method. Choosing a saved payment method (it becomes the preferred one),
 * or going on to log in, ends the step through [onFinished]; [onScroll] reports whether its list is scrolled.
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
            // The chosen (or just added) payment method becomes the preferred one, as the step's
            // payment onboarding is then finished.
            onSavedPaymentMethodSelected = { paymentMethod ->
                PreferredPaymentMethod.createPreferredPayment(paymentMethod)
                    ?.let(ServiceLocator.appComponent().paymentMethodFlowComponentProvider.get()::setPreferredPaymentMethod)
                onFinished()
            },
            onLoginClick = onFinished,
        )
    }
}
