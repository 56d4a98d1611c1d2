/*
 * Models a payment card decoded from JSON, whose Danish keys are mapped to properties by
 * @SerialName, and derives its type, validity and display strings. rawCardType is decoded on each
 * read into OKCardType, which drives the gift-card checks, getName and typeName. validity combines
 * expiry, the remaining-balance flag and invalidReason, and isValid reads it. setPaymentInfo
 * changes balance fields in place, while withInvalidReasonStringRes and the two extension helpers
 * return changed copies. The restrictions here are a permissive default;
 * OKCardRestrictions.restrictionsFor builds the type-specific set.
 */
package dk.brarono.okdevicekit.entities

import android.content.Context
import androidx.annotation.StringRes
import com.google.android.gms.internal.mlkit_vision_barcode.lc_2
import com.google.android.gms.internal.mlkit_vision_barcode.md_2
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class OkCard(
    @SerialName("Korttekst")
    var name: String,
    @SerialName("Kortidentifikation")
    override var number: String,
    @SerialName("id")
    override var id: String = lc_2.b(number),
    @SerialName("Kortnr")
    var shortCardNumber: Int,
    @SerialName("KortKontonr")
    var cardAccountNumber: Int? = null,
    @SerialName("Korttoken")
    override var token: String,
    @SerialName("Korttype")
    var rawCardType: Int,
    @SerialName("SkalBilidentifikationAngives")
    var isCarIdentificationRequired: Boolean,
    @SerialName("SkalKilometertalAngives")
    var isKilometerCountRequired: Boolean,
    @SerialName("VaskeabonnementBilRegistreringsnr")
    var licensePlate: String,
    @SerialName("Kundenr")
    val customerId: Int? = null,
    @SerialName("KundeNavn")
    var customerName: String? = null,
    @SerialName("KundeAdressePostnr")
    var postNumber: Int,
    @SerialName("KundeAdresseVejnavnOgHusnr")
    var address: String? = null,
    @SerialName("KundeEmailadresse")
    var customerEmail: String,
    @SerialName("ErKundeTilmeldtNyhedsbrev")
    var isSubscribedToNewsLetter: Boolean,
    @SerialName("TankkvitteringEmailadresse")
    var email: String? = null,
    @SerialName("Sponsoraftalenr")
    var sponsorClubId: Int? = null,
    @SerialName("Sponsoraftalenavn")
    var sponsorClubName: String? = null,
    @SerialName("ErKortOpbrugt")
    var isNoBalanceRemaining: Boolean,
    @SerialName("KortUdloebsdato")
    var expiryDate: String? = null,
    @SerialName("KortRestantal")
    var remainingNumber: String? = null,
    @SerialName("KortRestbeloeb")
    var remainingAmount: String,
    @SerialName("KanSponsoraftaleAendres")
    var isSponsorClubChangable: Boolean,
    @SerialName("SkalSponsoraftaleVises")
    var isSponsorClubVisible: Boolean,
    @SerialName("invalidReason")
    private val invalidReason: Int? = null,
    @Transient
    override var restrictions: PaymentMethodRestrictions = OKCardRestrictions(
        isSponsorClubVisible,
        isSponsorClubChangable,
        true,
        true,
        true,
        true,
        true,
        true,
        true
    )
) : PaymentMethod {

    // This is a body property set once at construction. Later writes to number do not change it,
    // but copy() recomputes it from the copy's number.
    @SerialName("cardIdentification")
    override val cardIdentification: String = number

    override val type: PaymentMethodType
        get() = PaymentMethodType.okCard

    // Raw codes outside 1 to 6 map to unknown.
    val cardType: OKCardType
        get() = OKCardType.fromInt(rawCardType)

    // True for any non-empty licensePlate, including every card built by testOkCard.
    fun hasVelteTec(): Boolean = licensePlate.isNotEmpty()

    @Suppress("KDocMissingDocumentation")
    fun isExpired(): Boolean =
        md_2.d(expiryDate)?.before(Date()) == true

    @Suppress("KDocMissingDocumentation")
    fun isGiftCard(): Boolean = cardType == OKCardType.giftcard || cardType == OKCardType.giftcardWash

    // Returns the balance flag directly, without checking that the card is a gift card.
    @Suppress("KDocMissingDocumentation")
    fun giftCardUsed(): Boolean = isNoBalanceRemaining

    override fun containToken(token: String): Boolean = this.token == token

    override val tokenForDeletionChecking: String
        get() = token

    // Conditional counts as valid; only Invalid makes this false.
    override val isValid: Boolean get() = (validity() != PaymentMethodValidity.Invalid)

    // The checks run in order: expiry, then balance, then invalidReason. An expired card with an
    // invalidReason is Invalid. A card that has not expired and still has balance, with reason 5,
    // is Conditional(5).
    override fun validity(): PaymentMethodValidity = if (isExpired()) {
        PaymentMethodValidity.Invalid
    } else if (isNoBalanceRemaining) {
        PaymentMethodValidity.Invalid
    } else {
        invalidReason?.let { PaymentMethodValidity.Conditional(it) } ?: PaymentMethodValidity.Valid
    }

    @Suppress("KDocMissingDocumentation")
    enum class OKCardType {
        consumer,
        business,
        truck,
        digitalOKCard,
        giftcard,
        giftcardWash,
        unknown;

        companion object {
            /**
             * Inverse of toRawValue for codes 1 to 6.
             */
            fun fromInt(value: Int) = when (value) {
                1 -> consumer
                2 -> business
                3 -> truck
                4 -> digitalOKCard
                5 -> giftcard
                6 -> giftcardWash
                else -> unknown
            }

            fun toRawValue(value: OKCardType) = when (value) {
                consumer -> 1
                business -> 2
                truck -> 3
                digitalOKCard -> 4
                giftcard -> 5
                giftcardWash -> 6
                // fromInt also maps -1 back to unknown, so every value survives a round trip.
                unknown -> -1
            }
        }
    }

    // Returns a copy that keeps the original restrictions. Passing null clears the reason, so
    // validity can become Valid again.
    fun withInvalidReasonStringRes(
        @StringRes invalidReasonStringRes: Int?
    ): OkCard = this.copy(invalidReason = invalidReasonStringRes)

    @Suppress("KDocMissingDocumentation")
    fun setPaymentInfo(
        noBalanceRemaining: Boolean,
        remainingNumber: String,
        remainingAmount: String
    ) {
        // Mutates this instance in place. Because equals and hashCode come from the data class,
        // the card hashes differently afterwards, which matters if it is stored in a hash-based
        // collection.
        isNoBalanceRemaining = noBalanceRemaining
        this.remainingNumber = remainingNumber
        this.remainingAmount = remainingAmount
    }

    /**
     * Localized display name for this card; gift cards include their remaining amount or remaining count.
     */
    @Suppress("KDocMissingDocumentation")
    fun getName(context: Context): String = when (cardType) {
        OKCardType.giftcard -> {
            context.getString(
                R.string.payment_method_okcard_giftcard_name_with_value,
                name,
                remainingAmount
            )
        }
        OKCardType.giftcardWash -> {
            context.getString(
                R.string.payment_method_okcard_wash_giftcard_name_with_value,
                name,
                remainingNumber
            )
        }
        else -> name
    }

    /** Localized label for this card's type; gift cards show their expiry date. */
    fun typeName(context: Context): String {
        // Both gift-card types use the same subtitle resource, filled with md_2.e(expiryDate).
        return when (cardType) {
            OKCardType.giftcard -> {
                context.getString(R.string.payment_method_okcard_giftcard_subtitle_with_value,
                    md_2.e(expiryDate))
            }
            OKCardType.giftcardWash -> {
                context.getString(R.string.payment_method_okcard_giftcard_subtitle_with_value,
                    md_2.e(expiryDate))
            }
            OKCardType.consumer -> context.getString(R.string.payment_method_okcard_consumer_name)
            OKCardType.business -> context.getString(R.string.payment_method_okcard_business_name)
            OKCardType.truck -> context.getString(R.string.payment_method_okcard_truck_name)
            OKCardType.digitalOKCard -> context.getString(R.string.payment_method_okcard_digital_name)
            else -> context.getString(R.string.payment_method_mobilepay_name)
        }
    }

    companion object {
        @Suppress("KDocMissingDocumentation")
        fun testOkCard(
            count: Int,
            cardType: OKCardType = OKCardType.consumer
        ): List<OkCard> {
            // One year from now, computed with Long literals to avoid Int overflow
            val expiryDateAsString = md_2.f(Date(System.currentTimeMillis() + (365L * 24L * 60L * 60L *
                1000L)))

            return List(count) { i ->
                val isGift = cardType == OKCardType.giftcard || cardType == OKCardType.giftcardWash
                val typeString = if (isGift) {
                    "Demo Gavekort"
                } else {
                    "Demo Kort"
                }
                // Example for i = 2: gift cards get "12", other types "102".
                val remainingNumberString =
                    if (isGift) {
                        (i + 10).toString()
                    } else {
                        (i + 100).toString()
                    }
                // The explicit id replaces the value derived from number. Every test card shares
                // token "123", so containToken("123") is true for all of them. Example for i = 2
                // with a consumer card: name "Demo Kort 2", number ending 1002, shortCardNumber
                // 1002, remainingAmount "150".
                OkCard(
                    id = i.toString(),
                    name = "$typeString $i",
                    number = "0000 1111 2222 ${1000 + i}",
                    shortCardNumber = 1000 + i,
                    token = "123",
                    rawCardType = OKCardType.toRawValue(cardType),
                    isCarIdentificationRequired = false,
                    isKilometerCountRequired = false,
                    licensePlate = "ABC 123",
                    postNumber = 2630,
                    customerEmail = "test@demo.example",
                    isSubscribedToNewsLetter = false,
                    isNoBalanceRemaining = false,
                    expiryDate = expiryDateAsString,
                    remainingNumber = remainingNumberString,
                    // Whole multiples of 50
                    remainingAmount = (50 * (i + 1)).toString(),
                    isSponsorClubChangable = false,
                    isSponsorClubVisible = false
                )
            }
        }
    }
}

/**
 * Helper function allowing us to change the name and receipt email of the [OkCard]
 */
fun OkCard.changeNameAndReceiptEmail(name: String, receiptEmail: String): OkCard {
    // Leaves the receiver unchanged and carries its restrictions over to the copy.
    return copy(name = name, email = receiptEmail)
}

/**
 * Helper function allowing us to change the sponsor club of the [OkCard]
 */
fun OkCard.changeSponsorClub(sponsorClub: SponsorClub?): OkCard {
    // A null sponsorClub clears both the id and the name.
    return copy(
        sponsorClubId = sponsorClub?.id,
        sponsorClubName = sponsorClub?.name
    )
}
