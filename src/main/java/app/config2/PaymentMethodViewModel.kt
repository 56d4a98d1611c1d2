/*
 * Wraps an OkCard as a selectable payment-method row, with the text colour fixed by the initial
 * selection.
 */
package app.config2

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.bindings.AppContext
import dk.brarono.okbilistkit.R
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod

class PaymentMethodViewModel(
    paymentMethod: OkCard,
    selected: Boolean,
) {
    val paymentMethod: PaymentMethod = paymentMethod
    val selected = ObservableBoolean()
    val textColor = ObservableInt()

    init {
        this.selected.set(selected)
        // The colour is picked only here, so later changes to selected do not update textColor.
        if (selected) {
            textColor.set(ContextCompat.getColor(AppContext.context, R.color.typical_sub_text_dark_color))
        } else {
            textColor.set(ContextCompat.getColor(AppContext.context, R.color.typical_text_color))
        }
    }

}
