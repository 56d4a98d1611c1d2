package cards

import app.services.RalriTecService
import dk.brarono.okbilistkit.components.models.payment.car.CarPreferredPaymentMethodComponent

/**
 * The car app's start state: the payment service and the payment method the driver prefers for
 * paying in the car. The loading screen holds it while [activate] reads it; the car's main screen
 * is given it.
 */
class CardActivator(
    val paymentService: RalriTecService,
    val preferredPaymentMethodComponent: CarPreferredPaymentMethodComponent,
) {
    /** Whether the driver has a payment method preferred for paying in the car. */
    suspend fun activate(): Boolean = preferredPaymentMethodComponent.hasPreferredPaymentMethod()
}
