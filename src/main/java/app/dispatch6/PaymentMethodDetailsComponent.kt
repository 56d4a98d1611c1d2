package app.dispatch6

import dk.brarono.okbilistkit.components.models.payment.DetailsPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodDetailsPinSettings
import dk.brarono.okdevicekit.entities.PaymentMethod

/** The payment method details page's data source: the details component and the method shown. */
class PaymentMethodDetailsComponent(
    val detailsComponent: DetailsPaymentMethodComponentInterface,
    val paymentMethod: PaymentMethod,
)

/**
 * Loads the shown method's details (its PIN settings) and waits for them; null when the lookup
 * fails.
 */
suspend fun loadPaymentMethodDetails(component: PaymentMethodDetailsComponent): PaymentMethodDetailsPinSettings? =
    component.detailsComponent.paymentMethodDetailsPinSettings(component.paymentMethod).waitForResult().valueOrNull
