package dk.brarono.feature.common.station.popover.payment_method.payment_method_selection

/**
 * A payment restriction naming the customer whose OK cards may pay; PermittedPaymentMethodsFunction
 * keeps OK cards with this customer id payable (an OK card's customer id is an Int).
 */
data class LoyerCustomerProperties(val customerId: Int)
