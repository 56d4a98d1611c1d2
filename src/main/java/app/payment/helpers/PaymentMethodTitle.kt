/*
 * Maps each PaymentMethodHelperItem to the string resource used as its title; the when has no
 * else, so every new item needs its own branch here.
 */
package app.payment.helpers

import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.pages.find.station.popover.PaymentMethodHelperItem

internal fun PaymentMethodHelperItem.titleResId(): Int = when (this) {
    PaymentMethodHelperItem.solveFen -> R.string.add_ok_card_title
    PaymentMethodHelperItem.addDigitalCard -> R.string.payment_method_okcard_digital_name
    PaymentMethodHelperItem.addPaymentCard -> R.string.add_payment_card_title
}
