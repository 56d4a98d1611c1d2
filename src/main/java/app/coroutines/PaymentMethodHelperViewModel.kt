/*
 * Binding model for one helper row of the payment popover. It keeps the helper item and the
 * listener that PaymentMethodClickHandler calls through the owner. At construction it fixes a
 * drawable chosen by the item kind.
 */
package app.coroutines

import androidx.databinding.ObservableField
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.pages.find.station.popover.PaymentMethodHelperItem
import app.payment.helpers.titleResId

class PaymentMethodHelperViewModel(
    val paymentMethodHelper: PaymentMethodHelperItem,
    val listener: PaymentMethodPopover2
) {

    val label = lazy(ProviderSupplier(0))

    /**
     * Set once from the item's titleResId() and not changed anywhere in this class.
     */
    val iconRes = ObservableField(paymentMethodHelper.titleResId())
    /**
     * Nullable, so items without a matching drawable can leave it unset.
     */
    val drawableRes = ObservableField<Int?>()

    /**
     * addDigitalCard and solveFen share the same drawable. For any item not listed here,
     * drawableRes stays null.
     */
    init {
        when (paymentMethodHelper) {
            PaymentMethodHelperItem.addDigitalCard -> {
                drawableRes.set(R.drawable.payment_add_ok_card)
            }
            PaymentMethodHelperItem.addPaymentCard -> {
                drawableRes.set(R.drawable.payment_add_payment_card)
            }
            PaymentMethodHelperItem.solveFen -> {
                drawableRes.set(R.drawable.payment_add_ok_card)
            }
        }
    }
}
