package app.payment2

import dk.brarono.okbilistkit.components.pages.find.station.popover.PaymentMethodHelperItem

/** The permitted payment methods, in list order, and the add-a-method options shown below them. */
data class PaymentContent(
    val paymentMethods: List<PaymentMethodItem>,
    val helperItems: List<PaymentMethodHelperItem>,
) : SelectionState()
