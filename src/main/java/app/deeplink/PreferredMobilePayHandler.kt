/*
 * Makes the first MobilePay entry in the list the preferred payment method; nothing changes when
 * no entry matches or createPreferredPayment gives null.
 */
package app.deeplink

import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType

suspend fun preferredMobilePayHandler(
    component: DeepLinkHandlingComponent,
    paymentMethods: List<PaymentMethod>,
) {
    paymentMethods.find { it.type == PaymentMethodType.mobilePay }?.also {
        PreferredPaymentMethod.createPreferredPayment(it)?.let {
            component.preferredPaymentMethodComponent.setPreferredPaymentMethod(it)
        }
    }
}
