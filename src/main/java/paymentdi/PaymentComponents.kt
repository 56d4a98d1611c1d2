package paymentdi

import app.wash.api.ServiceLocator
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface

/** The payment components that code outside the graph reaches, taken from the app's graph on first use. */
object PaymentComponents {
    val registeredPaymentMethods: Lazy<RegisteredPaymentMethodComponentInterface> = lazy {
        ServiceLocator.graph().registeredPaymentMethodComponentProvider.get()
    }
}
