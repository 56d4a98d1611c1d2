package paymentactions

import app.payment2.PaymentMethodItem

/** What the user does on the payment methods screen; its view model's onAction carries it out. */
sealed interface PaymentMethodsAction

/** The user picked [item] as the payment method to use. */
class SelectPaymentMethodAction(val item: PaymentMethodItem) : PaymentMethodsAction
