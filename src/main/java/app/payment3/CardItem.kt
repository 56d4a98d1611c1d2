/*
 * Wraps an OkCard as bindable fields for a card row. The title, the primary, selectable and
 * enabled flags and a validity reason are all set once at construction; nothing here updates them
 * afterwards.
 */
package app.payment3

import androidx.databinding.ObservableField
import app.bindings.AppContext
import com.google.android.gms.internal.mlkit_vision_barcode.ud_2
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethodValidity

class CardItem(
    val card: OkCard,
    isPrimary: Boolean,
    isSelectable: Boolean,
    isEnabled : Boolean
) {

    val title = ObservableField<String>()
    val isPrimary = ObservableField<Boolean>()
    val isSelectable = ObservableField<Boolean>()
    val isEnabled = ObservableField<Boolean>()
    val validityReason: String

    init {
        // A card with an empty name takes a title built from its number by ud_2.c instead.
        val name = card.name.ifEmpty {
            ud_2.c(card.number)
        }

        title.set(name)
        this.isPrimary.set(isPrimary)
        this.isSelectable.set(isSelectable)
        this.isEnabled.set(isEnabled)

        // Only a Conditional card gets a non-empty reason, resolved from its reason resource
        // through AppContext; Valid and Invalid both give "".
        validityReason = when (val validity = card.validity()) {
            is PaymentMethodValidity.Valid -> ""
            is PaymentMethodValidity.Conditional -> AppContext.get().getText(
                validity.reason
            ).toString()
            PaymentMethodValidity.Invalid -> ""
        }
    }

}
