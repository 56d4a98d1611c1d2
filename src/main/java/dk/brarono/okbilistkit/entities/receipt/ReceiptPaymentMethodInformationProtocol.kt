/*
 * Extension functions that turn a receipt's payment-method record into a display title and
 * subtitle. Each one branches on the record's concrete subtype with a type check. Titles come from
 * localized string resources fetched through AppContext, or from the record's own primaryText.
 * Subtitles are formatted card numbers. Subtypes that a function does not match get null.
 */
package dk.brarono.okbilistkit.entities.receipt

import app.bindings.AppContext
import dk.brarono.okbilistkit.R
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.model.receipts.ReceiptPaymentMethodInformationProtocol
import com.google.android.gms.internal.mlkit_vision_barcode.PaymentCardLabel
import cz.StringUtils2

fun ReceiptPaymentMethodInformationProtocol.displaySubtitle(): String? {
    when (this) {
        is OKCardReceiptPaymentInformation -> {
            // okCardType holds an enum ordinal, so it is compared against the ordinals of the two
            // gift card types, and either kind gets no subtitle.
            if (this.okCardType == OkCard.OKCardType.giftcardWash.ordinal || this.okCardType == OkCard.OKCardType.giftcard.ordinal) {
                return null
            } else {
                return PaymentCardLabel.format(this.number)
            }
        }
        is PaymentCardReceiptPaymentInformation -> {
            // Groups the card number in blocks of four, separated by two spaces
            var string = this.number
            val result = StringBuilder()
            for (index in string.indices) {
                // Every index that is a nonzero multiple of four starts a new block, so
                // "1234567890123456" becomes "1234  5678  9012  3456"; an empty number gives an
                // empty string.
                if (index != 0 && index % 4 == 0) {
                    result.append("  ")
                    result.append(string[index])
                } else {
                    result.append(string[index])
                }
            }
            return result.toString()
        }
        is PSPPaymentInformation -> {
            return PaymentCardLabel.format(this.number)
        }
    }
    // Reached by MobilePay, ApplePay and any other unmatched subtype, none of which gets a
    // subtitle.
    return null
}

fun ReceiptPaymentMethodInformationProtocol.displayTitle(): String? {
    when (this) {
        is OKCardReceiptPaymentInformation -> {
            // A null or empty primaryText falls back to the localized OK card name.
            val name = if (StringUtils2.isNullOrEmpty(this.primaryText))
                AppContext.context().resources.getString(R.string.payment_method_okcard_name) else this.primaryText
            return name
        }
        is PaymentCardReceiptPaymentInformation -> {
            // Only an empty primaryText falls back to the Dankort name.
            val name = if (this.primaryText.isEmpty())
                AppContext.context().resources.getString(R.string.payment_method_paymentcard_dankort) else this.primaryText
            return name
        }
        is MobilePayReceiptPaymentInformation -> {
            return AppContext.context().resources.getString(R.string.payment_method_mobilepay_name)
        }
        is ApplePayReceiptPaymentInformation -> {
            return AppContext.context().resources.getString(R.string.payment_method_applepay_name)
        }
        is PSPPaymentInformation -> {
            // Only MasterCard and Visa map to names, and a null method type yields a null title.
            return when (this.pspPaymentMethodType) {
                PaymentCard.PaymentCardType.MasterCard -> AppContext.context().getString(R.string.masterkort)
                PaymentCard.PaymentCardType.Visa -> AppContext.context().getString(R.string.visa)
                null -> {
                    null
                }
            }
        }
        else -> return null
    }
}
