package app.factory2

/**
 * The payment methods.
 */
class PaymentMethodsComponent
