package app.payment5

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.okdevicekit.entities.PaymentMethod

/**
 * One Visa/MasterCard row of the payment settings list (layout viewmodel_item_payment_card): the
 * row shows the card's masked number, its name under it (hidden when the card has none) and its
 * brand icon; a tap opens the card's details.
 */
class SettingsViewModel(val card: PaymentMethod) {
    val paymentMethod: PaymentMethod
        get() = card

    val title = ObservableField<String>(PaymentMethodHelper.simpleName(card))
    val imageResId = ObservableField<Int>(PaymentMethodHelper.paymentMethodIcon(card))
    val visible = ObservableBoolean(!title.get().isNullOrEmpty())
}
