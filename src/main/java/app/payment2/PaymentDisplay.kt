package app.payment2

/**
 * The payment method selection for one checkout, as PaymentOption.createCheckout hands it out.
 * Its users cast it to the request it was built as.
 */
interface PaymentDisplay
