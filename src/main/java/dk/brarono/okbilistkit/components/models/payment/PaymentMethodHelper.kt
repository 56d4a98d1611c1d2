/*
 * Turns a PaymentMethod (OK card, legacy card, payment card or MobilePay) into what the UI shows:
 * titles, subtitles, masked numbers, drawable ids and a list order. It also maps receipt payment
 * records and the station flow's PaymentMethodType to icons and labels. Most functions branch on
 * the concrete card subtype and then, for OK cards and payment cards, on the card type, to pick a
 * string resource or a drawable. Functions that take a Context use it for strings; those without
 * one read it from AppContext, which must be ready before they run. The text helpers build on each
 * other, and sort depends on cardTypeSortRank and sortKeyByExpiryOrName.
 */
package dk.brarono.okbilistkit.components.models.payment

import android.content.Context
import app.bindings.AppContext
import com.google.android.gms.internal.mlkit_vision_barcode.md_2
import com.google.android.gms.internal.mlkit_vision_barcode.ud_2
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.credit_agreement.RecommendedPaymentMethod
import dk.brarono.okbilistkit.entities.receipt.ApplePayReceiptPaymentInformation
import dk.brarono.okbilistkit.entities.receipt.MobilePayReceiptPaymentInformation
import dk.brarono.okbilistkit.entities.receipt.OKCardReceiptPaymentInformation
import dk.brarono.okbilistkit.entities.receipt.PSPPaymentInformation
import dk.brarono.okbilistkit.entities.receipt.PaymentCardReceiptPaymentInformation
import dk.brarono.okbilistkit.extensions.withKr
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.model.receipts.ReceiptPaymentMethodInformationProtocol
import java.util.Date
import torsaria.flowcomponents.station.pump.PaymentMethodType
import dk.brarono.okdevicekit.entities.R as EntitiesR

/**
 * Holds no state; every function reads only its arguments and resources, so calls can come in any
 * order.
 */
object PaymentMethodHelper {

    /**
     * OK cards and legacy cards use their own name unless it is null or blank. Otherwise OK cards
     * fall back to the type name and legacy cards to the enum name of paymentCardType. MobilePay
     * gets a fixed string, and every other subtype, including PaymentCard, gets the generic
     * "other" string.
     */
    fun PaymentMethod.displayName(context: Context): String =
        when (this) {
            is OkCard -> {
                val name = this.name
                // isNullOrBlank().not() treats a whitespace-only name as missing, so a name of "
                // " falls through to typeName.
                if (name.isNullOrBlank().not()) name
                else this.typeName(context)
            }
            is LegacyPaymentCard -> {
                val name = this.name
                if (name.isNullOrBlank().not()) name
                else this.paymentCardType.name
            }
            is MobilePayCard -> {
                context.getString(R.string.payment_method_mobilepay_name)
            }
            else -> {
                context.getString(R.string.other)
            }
        }

    /**
     * Second line of text under a card's title, used by displayNameAndSubtitle. Gift cards show
     * what is left on them and other cards a masked number. MobilePay gets null, so callers render
     * no subtitle for it.
     */
    private fun PaymentMethod.subtitle(context: Context): String? {
        return when (this) {
            is OkCard -> {
                when (cardType) {
                    OkCard.OKCardType.giftcardWash -> {
                        // For wash cards, a non-blank remainingNumber gives remainingAmount plus
                        // the pieces suffix; otherwise a fixed "spent" string is shown.
                        if (remainingNumber.isNullOrBlank().not()) {
                            remainingAmount +
                                    context.getString(
                                        R.string.pieces_suffix
                                    )
                        } else {
                            context.getString(R.string.remaining_times_spent)
                        }
                    }
                    OkCard.OKCardType.giftcard -> {
                        // An empty remainingAmount shows the "collected" string instead of an
                        // amount; otherwise the amount has withKr applied.
                        if (remainingAmount.isEmpty()) {
                            context.getString(R.string.remaining_amount_collected)
                        } else {
                            remainingAmount.withKr()
                        }
                    }
                    else -> {
                        // Every other OK card type shows only its last four digits, e.g. "••••
                        // 1234".
                        number.hiddenCardNumber()
                    }
                }
            }
            is LegacyPaymentCard -> {
                number.hiddenCardNumber()
            }
            is PaymentCard -> {
                number.hiddenCardNumber()
            }
            else -> null
        }
    }

    /**
     * Short type label. For PaymentCard the brand picks a localized string, while
     * LegacyPaymentCard uses the raw enum name of paymentCardType, which is not localized.
     */
    private fun PaymentMethod.typeName(context: Context): String {
        return when (this) {
            is OkCard -> this.typeName(context)
            is LegacyPaymentCard -> {
                paymentCardType.name
            }
            is MobilePayCard -> {
                context.getString(R.string.payment_method_mobilepay_name)
            }
            is PaymentCard -> {
                // The when has no else, so a new PaymentCardType constant will not compile until
                // it gets a string here.
                when (paymentCardType) {
                    PaymentCard.PaymentCardType.MasterCard -> context.getString(R.string.masterkort)
                    PaymentCard.PaymentCardType.Visa -> context.getString(R.string.visa)
                }
            }
            else -> context.getString(R.string.other)
        }
    }

    /**
     * Same label as the extension, but it reads the Context from AppContext instead of taking one
     * from the caller.
     */
    fun typeName(paymentMethod: PaymentMethod) = paymentMethod.typeName(AppContext.getContext())

    /**
     * Long label for an OK card. Consumer cards append the masked number. Gift and wash cards pass
     * expiryDate through md_2.e into the same subtitle resource, so both gift types read alike.
     */
    private fun OkCard.longTypeName(context: Context): String {
        return when (cardType) {
            OkCard.OKCardType.digitalOKCard -> context.getString(EntitiesR.string.payment_method_okcard_digital_name)
            OkCard.OKCardType.consumer -> context.getString(R.string.payment_method_okcard_consumer_name) + " " + number.hiddenCardNumber()
            OkCard.OKCardType.business -> context.getString(EntitiesR.string.payment_method_okcard_business_name)
            OkCard.OKCardType.truck -> context.getString(EntitiesR.string.payment_method_okcard_truck_name)
            OkCard.OKCardType.giftcard ->
                context.getString(EntitiesR.string.payment_method_okcard_giftcard_subtitle_with_value, md_2.e(expiryDate))
            OkCard.OKCardType.giftcardWash ->
                context.getString(EntitiesR.string.payment_method_okcard_giftcard_subtitle_with_value, md_2.e(expiryDate))
            else -> context.getString(EntitiesR.string.payment_method_mobilepay_name)
        }
    }

    /**
     * e.g. a number "4571000012345678" gives paymentCardType.name followed by " •••• 5678".
     */
    private fun LegacyPaymentCard.longTypeName(): String =
        paymentCardType.name + " " + number.hiddenCardNumber()

    private fun PaymentCard.longTypeName(): String =
        paymentCardType.name + " " + number.hiddenCardNumber()

    /**
     * Returns the title and an optional subtitle together. Unnamed OK and legacy cards put the
     * type label on top and the subtitle below. A named OK card takes its title from getName. For
     * a named gift card, the type label replaces the remaining amount in the subtitle slot.
     * MobilePay always gets a null subtitle.
     */
    fun PaymentMethod.displayNameAndSubtitle(context: Context): Pair<String, String?> {
        return when (this) {
            is OkCard -> {
                // Both values are computed up front because either one may end up in the pair,
                // depending on the name and on gift status.
                val subtitle = subtitle(context)
                val typeName = this.typeName(context)
                if (name.isNullOrBlank()) {
                    typeName to subtitle
                } else
                    getName(context) to if (isGiftCard()) typeName else subtitle
            }
            is LegacyPaymentCard -> {
                val subtitle = subtitle(context)
                val typeName = this.paymentCardType.name
                if (name.isNullOrBlank()) {
                    typeName to subtitle
                }
                else
                    name to subtitle
            }
            is PaymentCard -> {
                val subtitle = subtitle(context)
                title(context) to subtitle
            }
            is MobilePayCard -> {
                context.getString(R.string.payment_method_mobilepay_name) to null
            }
        }
    }

    /**
     * Uses paymentMethodDisplayName when it is non-null and non-empty. A whitespace-only value
     * counts as set here, unlike in longDisplayName, which uses ifBlank. Otherwise the brand picks
     * the MasterCard or Visa string.
     */
    fun PaymentCard.title(context: Context): String {
        return paymentMethodDisplayName.takeUnless { it.isNullOrEmpty() }
            ?: when (paymentCardType) {
                PaymentCard.PaymentCardType.MasterCard -> {
                    context.getString(R.string.masterkort)
                }
                PaymentCard.PaymentCardType.Visa -> {
                    context.getString(R.string.visa)
                }
            }
    }

    /**
     * A non-OkCard casts to null, and null is never in the list, so any other subtype returns
     * false.
     */
    fun PaymentMethod.isGiftCard(): Boolean {
        val thisOkCard = this as? OkCard
        return thisOkCard?.cardType in listOf(
            OkCard.OKCardType.giftcard,
            OkCard.OKCardType.giftcardWash
        )
    }

    /**
     * True only for giftcardWash; isGiftCard also returns true for these cards.
     */
    fun PaymentMethod.isGiftCardWash(): Boolean {
        val thisOkCard = this as? OkCard
        return thisOkCard?.cardType in listOf(
            OkCard.OKCardType.giftcardWash
        )
    }

    /**
     * Unwraps the card behind a recommendation. Any other RecommendedPaymentMethod variant yields
     * null, so callers must handle a missing card.
     */
    fun getPaymentMethod(recommendedPaymentMethod: RecommendedPaymentMethod): PaymentMethod? {
        return when (recommendedPaymentMethod) {
            is RecommendedPaymentMethod.okCard -> recommendedPaymentMethod.backingCard
            is RecommendedPaymentMethod.paymentCard -> recommendedPaymentMethod.backingCard
            is RecommendedPaymentMethod.mobilepay -> recommendedPaymentMethod.backingCard
            else -> null
        }
    }

    /**
     * Like displayName, but it adds detail when there is no name: OK, legacy and payment cards
     * fall back to a long type label.
     */
    fun PaymentMethod.longDisplayName(context: Context): String =
        when (this) {
            is OkCard -> {
                // A blank name uses longTypeName(context), so a consumer card then shows its
                // masked number as well.
                if (name.isBlank()) longTypeName(context) else name
            }
            is LegacyPaymentCard -> {
                if (name.isBlank()) longTypeName() else name
            }
            is MobilePayCard -> {
                context.getString(R.string.payment_method_mobilepay_name)
            }
            is PaymentCard -> {
                // A null, empty or whitespace display name falls back to longTypeName; e.g. a Visa
                // card ending 4242 shows "Visa •••• 4242".
                paymentMethodDisplayName?.ifBlank { longTypeName() } ?: longTypeName()
            }
            else -> {
                context.getString(R.string.other)
            }
        }

    /**
     * Text for the remaining value or card reference, with strings resolved through AppContext.
     * Gift cards show remaining pieces or amount, as subtitle does, and other OK cards show their
     * name. Legacy and payment cards show their number passed through ud_2.c, and MobilePay gives
     * null.
     */
    fun name(paymentMethod: PaymentMethod): String? {
        return when (paymentMethod) {
            is OkCard -> {
                when (paymentMethod.cardType) {
                    OkCard.OKCardType.giftcardWash -> {
                        // Same as isNullOrEmpty().not(), so whitespace counts as present here,
                        // unlike subtitle's isNullOrBlank check.
                        if (paymentMethod.remainingNumber != null && paymentMethod.remainingNumber!!.isNotEmpty()
                        ) {
                            paymentMethod.remainingAmount +
                                    AppContext.getContext().getString(
                                        R.string.pieces_suffix
                                    )
                        } else {
                            AppContext.getContext().getString(R.string.remaining_times_spent)
                        }
                    }
                    OkCard.OKCardType.giftcard -> {
                        if (paymentMethod.remainingAmount.isEmpty()) {
                            AppContext.getContext().getString(R.string.remaining_amount_collected)
                        } else {
                            "${paymentMethod.remainingAmount} Kr."
                        }
                    }
                    else -> {
                        paymentMethod.name
                    }
                }
            }
            is LegacyPaymentCard -> {
                ud_2.c(paymentMethod.number)
            }
            is MobilePayCard -> {
                null
            }
            is PaymentCard -> {
                ud_2.c(paymentMethod.number)
            }
        }
    }

    /**
     * Shortest label. OK and legacy cards return their name unchanged, which may be null or blank,
     * with no fallback. PaymentCard uses the same fallback as title but reads strings through
     * AppContext.
     */
    fun simpleName(paymentMethod: PaymentMethod): String? =
        when (paymentMethod) {
            is OkCard -> {
                paymentMethod.name
            }
            is LegacyPaymentCard -> {
                paymentMethod.name
            }
            is MobilePayCard -> {
                AppContext.getContext().getString(R.string.mobilepay)
            }
            is PaymentCard -> {
                paymentMethod.paymentMethodDisplayName.takeUnless { it.isNullOrEmpty() } ?: when (paymentMethod.paymentCardType) {
                        PaymentCard.PaymentCardType.MasterCard -> {
                            AppContext.getContext().getString(R.string.masterkort)
                        }
                        PaymentCard.PaymentCardType.Visa -> {
                            AppContext.getContext().getString(R.string.visa)
                        }
                    }
            }
            else -> null
        }

    /**
     * Always returns a drawable; OK card types not listed get the add-new-card icon.
     * digitalOKCard, business and truck share one icon, and both gift types share another.
     */
    fun PaymentMethod.smallIconNoBackground(): Int =
        when (this) {
            is OkCard -> {
                when (this.cardType) {
                    OkCard.OKCardType.digitalOKCard -> R.drawable.icon_payment_erhvervskort_large
                    OkCard.OKCardType.consumer -> R.drawable.icon_payment_okkort_large
                    OkCard.OKCardType.business -> R.drawable.icon_payment_erhvervskort_large
                    OkCard.OKCardType.truck -> R.drawable.icon_payment_erhvervskort_large
                    OkCard.OKCardType.giftcard -> R.drawable.icon_payment_giftcard_large
                    OkCard.OKCardType.giftcardWash -> R.drawable.icon_payment_giftcard_large
                    else -> R.drawable.icon_payment_addnew_card_large
                }
            }
            is PaymentCard -> {
                when (this.paymentCardType) {
                    PaymentCard.PaymentCardType.MasterCard -> R.drawable.icon_payment_mastercard_large
                    PaymentCard.PaymentCardType.Visa -> R.drawable.icon_payment_visa_large
                }
            }
            is MobilePayCard -> {
                R.drawable.icon_payment_mobilepay_large
            }
            is LegacyPaymentCard -> {
                R.drawable.icon_payment_dankort_large
            }
        }

    /**
     * Returns null for MasterCard and Visa and for unlisted OK card types, so callers must be
     * ready to show no icon.
     */
    fun paymentMethodIcon(paymentMethod: PaymentMethod): Int? =
        when (paymentMethod) {
            is OkCard -> {
                when (paymentMethod.cardType) {
                    OkCard.OKCardType.digitalOKCard -> R.drawable.payment_icon_okkort_erhverv
                    OkCard.OKCardType.consumer -> R.drawable.payment_icon_okkort
                    OkCard.OKCardType.business -> R.drawable.payment_icon_okkort_erhverv
                    OkCard.OKCardType.truck -> R.drawable.payment_icon_okkort_erhverv
                    OkCard.OKCardType.giftcard -> R.drawable.ic_payment_icon_gavekort
                    OkCard.OKCardType.giftcardWash -> R.drawable.ic_payment_icon_gavekort
                    else -> null
                }
            }
            is PaymentCard -> {
                when (paymentMethod.paymentCardType) {
                    PaymentCard.PaymentCardType.MasterCard -> null
                    PaymentCard.PaymentCardType.Visa -> null
                }
            }
            is MobilePayCard -> {
               R.drawable.payment_icon_mobilepay
            }
            is LegacyPaymentCard -> {
                R.drawable.payment_icon_dk_kort
            }
            else -> null
        }

    /**
     * Tiny variant; unlike paymentMethodIcon, it has icons for both payment card brands.
     */
    fun tinyIcon(paymentMethod: PaymentMethod): Int? =
        when (paymentMethod) {
            is OkCard -> {
                when (paymentMethod.cardType) {
                    OkCard.OKCardType.digitalOKCard -> R.drawable.payment_icon_okkort_erhverv_small
                    OkCard.OKCardType.consumer -> R.drawable.payment_icon_okkort_small
                    OkCard.OKCardType.business -> R.drawable.payment_icon_okkort_erhverv_small
                    OkCard.OKCardType.truck -> R.drawable.payment_icon_okkort_erhverv_small
                    OkCard.OKCardType.giftcard -> R.drawable.payment_icon_gavekort_small
                    OkCard.OKCardType.giftcardWash -> R.drawable.payment_icon_gavekort_small
                    else -> null
                }
            }
            is PaymentCard -> {
                when (paymentMethod.paymentCardType) {
                    PaymentCard.PaymentCardType.MasterCard -> R.drawable.payment_icon_mastercard
                    PaymentCard.PaymentCardType.Visa -> R.drawable.payment_icon_visa
                }
            }
            is MobilePayCard -> {
                R.drawable.payment_icon_mobilepay_small
            }
            is LegacyPaymentCard -> {
               R.drawable.drawable_payment_icon_dankort_small
            }
            else -> null
        }

    /**
     * Side image on a receipt. OK card types, MobilePay and legacy cards map as in
     * paymentMethodIcon, except that gift cards use a different drawable and MasterCard and Visa
     * get their own icons.
     */
    fun receiptPaymentMethodSideImage(paymentMethod: PaymentMethod): Int? =
        when (paymentMethod) {
            is OkCard -> {
                when (paymentMethod.cardType) {
                    OkCard.OKCardType.digitalOKCard -> R.drawable.payment_icon_okkort_erhverv
                    OkCard.OKCardType.consumer -> R.drawable.payment_icon_okkort
                    OkCard.OKCardType.business -> R.drawable.payment_icon_okkort_erhverv
                    OkCard.OKCardType.truck -> R.drawable.payment_icon_okkort_erhverv
                    OkCard.OKCardType.giftcard -> R.drawable.payment_icon_gavekort
                    OkCard.OKCardType.giftcardWash -> R.drawable.payment_icon_gavekort
                    else -> null
                }
            }
            is PaymentCard -> {
                when (paymentMethod.paymentCardType) {
                    PaymentCard.PaymentCardType.MasterCard -> R.drawable.payment_icon_mastercard
                    PaymentCard.PaymentCardType.Visa -> R.drawable.payment_icon_visa
                }
            }
            is MobilePayCard -> {
                R.drawable.payment_icon_mobilepay
            }
            is LegacyPaymentCard -> {
                R.drawable.payment_icon_dk_kort
            }
            else -> null
        }

    /**
     * Small receipt icon; unlisted OK card types yield null rather than a fallback drawable.
     */
    fun PaymentMethod.receiptSmallIconRes(): Int? =
        when (this) {
            is OkCard -> {
                when (this.cardType) {
                    OkCard.OKCardType.digitalOKCard -> R.drawable.icon_payment_erhvervskort_small
                    OkCard.OKCardType.consumer -> R.drawable.icon_payment_okkort_small
                    OkCard.OKCardType.business -> R.drawable.icon_payment_erhvervskort_small
                    OkCard.OKCardType.truck -> R.drawable.icon_payment_erhvervskort_small
                    OkCard.OKCardType.giftcard -> R.drawable.icon_payment_giftcard_small
                    OkCard.OKCardType.giftcardWash -> R.drawable.icon_payment_giftcard_small
                    else -> null
                }
            }
            is PaymentCard -> {
                when (this.paymentCardType) {
                    PaymentCard.PaymentCardType.MasterCard -> R.drawable.icon_payment_mastercard_small
                    PaymentCard.PaymentCardType.Visa -> R.drawable.icon_payment_visa_small
                }
            }
            is MobilePayCard -> {
                R.drawable.icon_payment_mobilepay_small
            }
            is LegacyPaymentCard -> {
                R.drawable.icon_payment_dankort_small
            }
            else -> null
        }

    /**
     * Label for the station flow's PaymentMethodType. The when has no else, so a new subtype must
     * get a branch here before this compiles.
     */
    fun displayNameFor(paymentMethodType: PaymentMethodType): String {
        return when(paymentMethodType) {
            is PaymentMethodType.OKCard -> {
                AppContext.getContext().getString(R.string.payment_method_okcard_name)
            }
            is PaymentMethodType.MobilePay -> {
                AppContext.getContext().getString(R.string.payment_method_mobilepay_name)
            }
            is PaymentMethodType.PaymentCard -> {
                AppContext.getContext().getString(R.string.payment_method_paymentcard_name)
            }
        }
    }

    /**
     * Checks the three subtypes in turn and returns the first non-null sponsorClubId. A
     * PaymentCard, or a card whose sponsorClubId is null, gives null.
     */
    fun getSponsorClubId(paymentMethod: PaymentMethod): Int? {
        (paymentMethod as? OkCard)?.sponsorClubId?.let { return it }
        (paymentMethod as? LegacyPaymentCard)?.sponsorClubId?.let { return it }
        (paymentMethod as? MobilePayCard)?.sponsorClubId?.let { return it }
        return null
    }

    /**
     * Extra-large icons; never null. Unlisted OK card types and any other subtype get the outlined
     * credit card drawable.
     */
    fun PaymentMethod.largeIconNoBackground(): Int =
        when (this) {
            is OkCard -> {
                when (this.cardType) {
                    OkCard.OKCardType.digitalOKCard -> R.drawable.icon_payment_erhvervskort_extralarge
                    OkCard.OKCardType.consumer -> R.drawable.icon_payment_okkort_extralarge
                    OkCard.OKCardType.business -> R.drawable.icon_payment_erhvervskort_extralarge
                    OkCard.OKCardType.truck -> R.drawable.icon_payment_erhvervskort_extralarge
                    OkCard.OKCardType.giftcard -> R.drawable.icon_payment_giftcard_extralarge
                    OkCard.OKCardType.giftcardWash -> R.drawable.icon_payment_giftcard_extralarge
                    else -> R.drawable.twotone_credit_card_38
                }
            }
            is PaymentCard -> {
                when (this.paymentCardType) {
                    PaymentCard.PaymentCardType.MasterCard -> R.drawable.icon_payment_mastercard_extralarge
                    PaymentCard.PaymentCardType.Visa -> R.drawable.icon_payment_visa_extralarge
                }
            }
            is MobilePayCard -> {
                R.drawable.icon_payment_mobilepay_extralarge
            }
            is LegacyPaymentCard -> {
                R.drawable.icon_payment_dankort_extralarge
            }
            else -> R.drawable.twotone_credit_card_38
        }

    /**
     * Works from a receipt's payment record rather than from a live PaymentMethod.
     */
    fun displayImage(paymentMethodInformation: ReceiptPaymentMethodInformationProtocol): Int? =
        when (paymentMethodInformation) {
            // The receipt carries the OK card type as a numeric code
            is OKCardReceiptPaymentInformation -> when (paymentMethodInformation.okCardType) {
                // Codes 2, 3 and 4 share one icon, and 5 and 6 share another; any code outside 1
                // to 6 gives null.
                1 -> R.drawable.icon_payment_okkort_extralarge
                2 -> R.drawable.icon_payment_erhvervskort_extralarge
                3 -> R.drawable.icon_payment_erhvervskort_extralarge
                4 -> R.drawable.icon_payment_erhvervskort_extralarge
                5 -> R.drawable.icon_payment_giftcard_extralarge
                6 -> R.drawable.icon_payment_giftcard_extralarge
                else -> null
            }
            is PaymentCardReceiptPaymentInformation -> R.drawable.icon_payment_dankort_extralarge
            is MobilePayReceiptPaymentInformation -> R.drawable.icon_payment_mobilepay_extralarge
            is ApplePayReceiptPaymentInformation -> R.drawable.icon_payment_applepay_extralarge
            is PSPPaymentInformation -> when (paymentMethodInformation.pspPaymentMethodType) {
                // Card receipt records always show the dankort icon, but PSP records pick the
                // brand's own icon, and a missing brand gives null.
                PaymentCard.PaymentCardType.MasterCard -> R.drawable.icon_payment_mastercard_extralarge
                PaymentCard.PaymentCardType.Visa -> R.drawable.icon_payment_visa_extralarge
                null -> null
            }
            else -> null
        }


    /**
     * Builds a new list grouped by subtype and leaves the receiver unchanged. Only elements of
     * these four subtypes are kept. Payment and legacy cards are ordered by paymentCardType, while
     * MobilePay keeps its input order. filterIsInstance keeps input order and sortedWith is
     * stable, so elements that compare equal stay in the order they arrived.
     */
    fun List<PaymentMethod>.sort(): List<PaymentMethod> {
        val legacyPaymentCards =
            filterIsInstance<LegacyPaymentCard>()
                .sortedWith { o1, o2 -> o1.paymentCardType.compareTo(o2.paymentCardType) }

        val mobilePays =
            filterIsInstance<MobilePayCard>()

        val paymentCards =
            filterIsInstance<PaymentCard>()
                .sortedWith { o1, o2 -> o1.paymentCardType.compareTo(o2.paymentCardType) }

        // For OK cards: by card type, then gift cards by expiry date and the others by name
        val okCards =
            filterIsInstance<OkCard>()
                .sortedWith(
                    compareBy<OkCard>(::cardTypeSortRank, ::sortKeyByExpiryOrName)
                )

        // The concatenation fixes the group order: MobilePay, payment cards, legacy cards, then OK
        // cards, each group keeping the order set above.
        val result =
            mobilePays +
                    paymentCards +
                    legacyPaymentCards +
                    okCards
        return result
    }

    /**
     * Primary OK card sort key: consumer 0, digitalOKCard 1, both gift types 2, business 3, any
     * other type 4. e.g. a consumer card comes before a business card because 0 < 3.
     */
    fun cardTypeSortRank(card: OkCard): Int =
        when (card.cardType) {
            OkCard.OKCardType.digitalOKCard -> 1
            OkCard.OKCardType.consumer -> 0
            OkCard.OKCardType.giftcard -> 2
            OkCard.OKCardType.giftcardWash -> 2
            OkCard.OKCardType.business -> 3
            else -> 4
        }

    /**
     * Secondary key, compared only between cards of equal rank. Rank 2 holds exactly the two gift
     * types, so Dates are compared only with Dates and names only with names. Giving a gift type
     * and another type the same rank would make compareBy compare a Date with a String and fail at
     * runtime. When md_2.d yields null, the gift card sorts as if it expired now.
     */
    fun sortKeyByExpiryOrName(card: OkCard): Comparable<*> =
        if (card.isGiftCard()) md_2.d(card.expiryDate) ?: Date()
        else card.name

    /**
     * Keeps only the last four characters, e.g. "1234567890123456" becomes "•••• 3456". A string
     * shorter than four characters is kept whole after the dots.
     */
    fun String.hiddenCardNumber(): String {
        return "•••• " + takeLast(4)
    }
}
