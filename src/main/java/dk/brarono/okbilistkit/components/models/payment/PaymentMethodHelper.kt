package dk.brarono.okbilistkit.components.models.payment

import torsaria.flowcomponents.station.pump.PaymentMethodType

/** Texts shown for a payment method. */
object PaymentMethodHelper {
    /** The name the method is shown under ("MobilePay", "Visa", ...). */
    fun displayNameFor(paymentMethodType: PaymentMethodType): String = paymentMethodType.name
}
