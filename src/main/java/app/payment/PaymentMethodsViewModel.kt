package app.payment

import androidx.lifecycle.ViewModel
import dk.brarono.okbilistkit.components.models.payment.payment_card.PSPPaymentMethodsComponentProtocol
import dk.brarono.sharedapplication.BuildFlavor

/**
 * The payment methods screen: the app's flavour ([appVariant]) picks the order-card page and the
 * routes; [refreshPaymentMethods] reloads the methods.
 */
class PaymentMethodsViewModel(
    val appVariant: BuildFlavor,
    private val paymentMethods: PSPPaymentMethodsComponentProtocol,
) : ViewModel() {
    val customTabLauncher = CustomTabLauncher()

    val helperController = PaymentHelperControllerImpl()

    /** Fetches the registered payment methods again; the components' observers get the result. */
    suspend fun refreshPaymentMethods() {
        paymentMethods.refreshAndGetPspPaymentMethods()
    }
}
