/*
 * Builds the display values for one gift card row from an OkCard once, at construction, and
 * exposes them as observable fields for data binding. The expiry line is set first. The balance
 * check then runs and can overwrite that line with the empty-card message. Nothing updates the
 * fields after init, so a changed card needs a new instance.
 */
package app.config2

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.bindings.AppContext
import app.chargers.setStringField
import com.google.android.gms.internal.mlkit_vision_barcode.md_2
import dk.brarono.okbilistkit.R
import dk.brarono.okdevicekit.entities.OkCard

class GiftCardViewModel(val okCard: OkCard) {
    val expiryText = ObservableField<String>()
    /**
     * Default colour, replaced with red only when the card is expired or has no balance left.
     */
    val expiryTextColor = ObservableInt(ContextCompat.getColor(AppContext.context, R.color.typical_sub_text_color))
    val balanceText = ObservableField<String>()
    val balanceTextColor = ObservableInt(ContextCompat.getColor(AppContext.context, R.color.typical_text_color))
    val shortCardNumber = ObservableField<String>()
    val cardName = ObservableField<String>()

    init {
        if (okCard.isExpired()) {
            expiryText.set(AppContext.context.getString(R.string.payment_giftcard_expired))
            expiryTextColor.set(ContextCompat.getColor(AppContext.context, R.color.dialog_text_red))
        } else {
            // A valid card gets the prefix string followed by md_2.e of the expiry date, and keeps
            // the default colour.
            expiryText.set(AppContext.context.getString(dk.ok.android.obrono.R.string.expires_prefix) + md_2.e(okCard.expiryDate))
        }

        // Runs after the expiry check, so a card that is both expired and empty shows the empty
        // message, not the expired one.
        if (okCard.isNoBalanceRemaining) {
            //You had a card but there isn't any credit on it
            balanceText.set("")
            //Since the gift card is empty we overwrite the expiry text
            expiryText.set(AppContext.context.getString(R.string.payment_giftcard_empty))
            expiryTextColor.set(ContextCompat.getColor(AppContext.context, R.color.dialog_text_red))
        } else {
            // Card types other than giftcard and giftcardWash leave balanceText unset (null).
            if (okCard.cardType == OkCard.OKCardType.giftcard) {
                //Price based gift card
                if (okCard.remainingAmount != null) {
                    // For example, remainingAmount 150 gives "150 Kr.".
                    balanceText.set("${okCard.remainingAmount} Kr.")
                }else {
                    setStringField(R.string.payment_giftcard_amount_unavailable, balanceText)
                }
            } else if (okCard.cardType == OkCard.OKCardType.giftcardWash) {
                //Car wash gift card
                if (okCard.remainingNumber != null) {
                    // For example, remainingNumber 3 gives "3" followed directly by the pieces
                    // suffix, with no space added here.
                    balanceText.set("${okCard.remainingNumber}" + AppContext.context.getString(dk.ok.android.obrono.R.string.pieces_suffix))
                }else {
                    setStringField(R.string.payment_giftcard_number_unavailable, balanceText)
                }
            }
        }

        shortCardNumber.set(okCard.shortCardNumber.toString())
        cardName.set(okCard.name)
    }
}
