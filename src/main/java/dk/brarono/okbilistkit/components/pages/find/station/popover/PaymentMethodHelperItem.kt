/*
 * Closed set of three singleton cases, so a when over this type can cover every case without an
 * else branch.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover

sealed class PaymentMethodHelperItem {
    object solveFen : PaymentMethodHelperItem()

    object addPaymentCard : PaymentMethodHelperItem()

    object addDigitalCard : PaymentMethodHelperItem()
}
