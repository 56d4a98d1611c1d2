/*
 * Turns one PaymentMethod into observable display fields for a row that ItemBindingSelector mode 1
 * shows with item_recommended_giftcard. All the work happens once, in init. There, the concrete
 * subtype of the payment method decides which of title, subtitle, icon, licensePlate and the two
 * flags get values. Fields that a branch skips keep their defaults, and the listener is only
 * stored.
 */
package app.coroutines

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.bindings.AppContext
import com.google.android.gms.internal.mlkit_vision_barcode.md_2
import com.google.android.gms.internal.mlkit_vision_barcode.ud_2
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod

/**
 * Each ObservableField starts at null and each ObservableBoolean at false. The exception is
 * showNumber, which starts true and is switched off only for MobilePay.
 */
class PaymentMethodItemViewModel2(
    paymentMethod: PaymentMethod,
    isSelected: Boolean,
    listener: PaymentMethodPopover
) {
    val paymentMethod: PaymentMethod
    val selected: ObservableBoolean
    val isGiftcard: ObservableBoolean
    val icon: ObservableField<Int?>
    val title: ObservableField<String?>
    val subtitle: ObservableField<String?>
    val listener: PaymentMethodPopover
    val licensePlate: ObservableField<String?>
    val showNumber: ObservableBoolean

    init {
        this.selected = ObservableBoolean()
        this.isGiftcard = ObservableBoolean()
        this.icon = ObservableField<Int?>()
        this.title = ObservableField<String?>()
        this.subtitle = ObservableField<String?>()
        this.licensePlate = ObservableField<String?>()
        this.showNumber = ObservableBoolean(true)
        this.listener = listener
        this.paymentMethod = paymentMethod
        this.selected.set(isSelected)

        // Subtypes are tested in the order OkCard, MobilePayCard, LegacyPaymentCard, PaymentCard,
        // and the first match wins. Any other PaymentMethod makes the constructor throw
        // NoWhenBranchMatchedException.
        if (paymentMethod is OkCard) {
            icon.set(PaymentMethodHelper.paymentMethodIcon(paymentMethod))
            when (paymentMethod.cardType) {
                // The plain gift card shows the remaining amount, the wash one the remaining
                // number of washes.
                OkCard.OKCardType.giftcard -> {
                    subtitle.set(
                        AppContext.get().getString(R.string.giftcard_description, paymentMethod.remainingAmount, md_2.e(paymentMethod.expiryDate))
                    )
                    title.set(paymentMethod.name)
                    isGiftcard.set(true)
                }

                OkCard.OKCardType.giftcardWash -> {
                    subtitle.set(
                        AppContext.get().getString(R.string.giftcard_wash_description, paymentMethod.remainingNumber, md_2.e(paymentMethod.expiryDate))
                    )
                    title.set(paymentMethod.name)
                    isGiftcard.set(true)
                }

                else -> {
                    // Compared with gift cards, the roles swap: the card name becomes the subtitle
                    // and the type name the title. licensePlate is filled only when the card has
                    // one and otherwise stays null.
                    subtitle.set(paymentMethod.name)
                    title.set(paymentMethod.typeName(AppContext.get()))
                    if (paymentMethod.licensePlate != null) {
                        licensePlate.set(paymentMethod.licensePlate)
                    }
                }
            }
        } else if (paymentMethod is MobilePayCard) {
            // MobilePay gets a fixed title, the number as subtitle without the formatting call
            // used by the card branches, an empty licensePlate and showNumber false.
            title.set("MobilePay")
            licensePlate.set("")
            subtitle.set(paymentMethod.number)
            showNumber.set(false)
            icon.set(PaymentMethodHelper.paymentMethodIcon(paymentMethod))
        } else if (paymentMethod is LegacyPaymentCard) {
            // An empty name falls back to the title Dankort and an empty licensePlate. A non-empty
            // name leaves licensePlate at null.
            if (paymentMethod.name.length == 0) {
                licensePlate.set("")
                title.set("Dankort")
            } else {
                title.set(paymentMethod.name)
            }
            subtitle.set(ud_2.c(paymentMethod.number))
            icon.set(PaymentMethodHelper.paymentMethodIcon(paymentMethod))
        } else if (paymentMethod is PaymentCard) {
            // A null or empty display name makes the title the type name from PaymentMethodHelper
            // and sets licensePlate to empty. Otherwise the display name is the title.
            if (paymentMethod.paymentMethodDisplayName == null
                || paymentMethod.paymentMethodDisplayName!!.length == 0
            ) {
                licensePlate.set("")
                title.set(PaymentMethodHelper.typeName(paymentMethod))
            } else {
                title.set(paymentMethod.paymentMethodDisplayName)
            }
            subtitle.set(ud_2.c(paymentMethod.number))
            icon.set(PaymentMethodHelper.paymentMethodIcon(paymentMethod))
        } else {
            throw NoWhenBranchMatchedException()
        }
        selected.set(isSelected)
    }
}
