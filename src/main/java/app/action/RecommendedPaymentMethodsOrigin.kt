package app.action

/** The payment-method event's origin when the choice is made in the recommended payment methods popover. */
object RecommendedPaymentMethodsOrigin : Session2()
