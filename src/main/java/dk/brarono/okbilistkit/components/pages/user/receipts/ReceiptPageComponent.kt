/*
 * Builds receipt data for a user: a ReceiptPage from a receipt's payment method, an
 * AdditionalReceiptInfo found by payment method id or token, and a yes or no on showing a Coop
 * bonus. Each public method returns a Promise at once and fills it later from an async block,
 * which waits on the injected components' promises one after another. Payment methods are looked
 * up through registeredPaymentMethodComponent, and sponsor club names for MobilePay and legacy
 * cards come from sponsorClubComponent. When a payment method can't be found, the promise is
 * rejected with a ReceiptPageComponentError.
 */
package dk.brarono.okbilistkit.components.pages.user.receipts

import com.google.android.gms.internal.mlkit_vision_barcode.md_2

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.coop.CoopCampaignComponentInterface
import dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubComponentInterfaceV2
import dk.brarono.okbilistkit.entities.receipt.AdditionalReceiptInfo
import dk.brarono.okbilistkit.entities.receipt.Receipt
import dk.brarono.okbilistkit.entities.receipt.ReceiptPage
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType

import java.io.IOException

class ReceiptPageComponent(
    private val registeredPaymentMethodComponent: RegisteredPaymentMethodComponentInterface,
    private val coopMembershipComponent: CoopMembershipComponentInterface,
    private val coopCampaignComponent: CoopCampaignComponentInterface,
    private val sponsorClubComponent: SponsorClubComponentInterfaceV2
) : Component(), ReceiptPageComponentInterface {

    /**
     * Returns null when the lookup yields no payment method, or one whose type is not okCard, so
     * only OK cards can produce a page. page() turns that null into unknownPaymentMethod.
     */
    private suspend fun createReceiptPage(receipt: Receipt): ReceiptPage? {
        val result = registeredPaymentMethodComponent.paymentMethodWithNumber(
                receipt.paymentMethodId
        ).waitForResult()

        // A failed lookup leaves valueOrNull null, and the safe call below treats that as a
        // non-okCard type.
        val paymentMethod = result.valueOrNull as PaymentMethod?

        if (paymentMethod?.type != PaymentMethodType.okCard) {
            return null
        }

        // Reaching this line means the type was okCard, so the same value is cast to OkCard to
        // read its name and sponsor club name.
        val okCard = result.valueOrNull as OkCard

        val paymentMethodName = okCard.name

        val sponsorClubName = okCard.sponsorClubName

        return ReceiptPage(
            paymentMethodName,
            receipt,
            sponsorClubName
        )
    }

    /**
     * Resolves the promise with a value before returning it, so a caller's wait ends at once.
     * Fields that don't apply to the payment type stay null. For example, a MobilePay method gives
     * name "MobilePay", a sponsor club name or null, and null masked number, expiry, card type and
     * card number.
     */
    private suspend fun receiptInfoFor(paymentMethod: PaymentMethod): Promise<AdditionalReceiptInfo, Throwable, Any?> {
        val promise = Promise<AdditionalReceiptInfo, Throwable, Any?>()

        // Starts empty, so unhandled payment types still get a non-null name.
        var name = ""
        var maskedNumber: String? = null
        var expiry: String? = null
        var sponsorClubName: String? = null
        var cardNumber: String? = null
        var cardType: OkCard.OKCardType? = null

        when (paymentMethod.type) {
            PaymentMethodType.okCard -> {
                // The type field decides the cast, so each branch relies on the object being the
                // matching subclass.
                paymentMethod as OkCard

                name = paymentMethod.name
                sponsorClubName = paymentMethod.sponsorClubName
                cardType = paymentMethod.cardType

                // Gift cards, plain or wash, get an expiry and no masked number. Other OK cards
                // expose their number only when their restrictions allow it.
                if (cardType == OkCard.OKCardType.giftcard || cardType == OkCard.OKCardType.giftcardWash) {
                    expiry = md_2.e(paymentMethod.expiryDate)
                } else if (paymentMethod.restrictions.canShowCardNumber) {
                    maskedNumber = paymentMethod.number
                }
            }
            PaymentMethodType.mobilePay -> {
                val sponsorClubId = (paymentMethod as MobilePayCard).sponsorClubId
                name = "MobilePay"

                if (sponsorClubId != null) {
                    // A failed or empty sponsor club lookup leaves sponsorClubName null instead of
                    // failing the whole info.
                    val club = sponsorClubComponent.sponsorClubWithId(sponsorClubId).waitForResult().valueOrNull
                    sponsorClubName = club?.name
                }
            }
            PaymentMethodType.paymentCard -> {
                paymentMethod as LegacyPaymentCard

                val nameTemp = paymentMethod.name
                val sponsorClubId = paymentMethod.sponsorClubId

                if (sponsorClubId != null) {
                    val club = sponsorClubComponent.sponsorClubWithId(sponsorClubId).waitForResult().valueOrNull
                    sponsorClubName = club?.name
                }

                // A missing name stays empty, an empty one falls back to "Dankort"
                name = if (nameTemp == null) {
                    ""
                } else if (nameTemp.isEmpty()) {
                    "Dankort"
                } else {
                    paymentMethod.name
                }

                // Legacy cards fill cardNumber rather than maskedNumber, which is set only in the
                // OK card branch.
                cardNumber = paymentMethod.number
            }
            else -> name = ""
        }

        promise.returnValue(
                AdditionalReceiptInfo(
                        sponsorClubName,
                        name,
                        maskedNumber,
                        expiry,
                        paymentMethod.type,
                        cardType,
                        cardNumber
                )
        )

        return promise
    }

    /**
     * Both errors extend IOException, so they can be passed into the Throwable error slot of the
     * promises.
     */
    sealed class ReceiptPageComponentError : IOException() {
        object unknownPaymentMethod : ReceiptPageComponentError()
        object unknownError : ReceiptPageComponentError()
    }

    /**
     * If createReceiptPage gives null, the promise fails with unknownPaymentMethod; otherwise the
     * page is the success value.
     */
    override fun page(receipt: Receipt): Promise<ReceiptPage, Throwable, Any?> {
        return promiseAsync {
            val page = createReceiptPage(receipt)

            if(page == null) {
                return@promiseAsync error(ReceiptPageComponentError.unknownPaymentMethod)
            }

            success(page)
        }
    }

    /**
     * Resolves true only when both a Coop membership and an active Coop campaign are found. The
     * campaign is requested only after a membership is found. A failed lookup counts as missing
     * and gives false rather than an error.
     */
    override fun shouldShowCoopBonus(): Promise<Boolean, Throwable, Any?> {
        val promise = Promise<Boolean, Throwable, Any?>()
        async {
            val membership = coopMembershipComponent.coopMembership().waitForResult().valueOrNull
            if (membership == null) {
                promise.returnValue(false)
                return@async
            }
            val campaign = coopCampaignComponent.activeCoopCampaign().waitForResult().valueOrNull
            if (campaign == null) {
                promise.returnValue(false)
                return@async
            }

            promise.returnValue(true)
        }

        return promise
    }

    /**
     * A missing or failed lookup by id ends with unknownPaymentMethod. The rest of the flow
     * matches the token variant below.
     */
    override fun additionalReceiptInfoPaymentMethodID(paymentMethodID: String): Promise<AdditionalReceiptInfo, Throwable, Any?> {
        val promise = Promise<AdditionalReceiptInfo, Throwable, Any?>()
        async {
            val paymentMethodResult = registeredPaymentMethodComponent.paymentMethodWithId(paymentMethodID)
                .waitForResult().valueOrNull

            if (paymentMethodResult == null) {
                promise.returnError(ReceiptPageComponentError.unknownPaymentMethod)
                return@async
            }

            // receiptInfoFor is a suspend function, so it runs inside the async block.
            // unknownError covers the case where its promise yields no value.
            val additionalReceiptInfoPromise = receiptInfoFor(paymentMethodResult as PaymentMethod)
            val receiptInfo = additionalReceiptInfoPromise.waitForResult().valueOrNull

            if (receiptInfo == null) {
                promise.returnError(ReceiptPageComponentError.unknownError)
                return@async
            }

            promise.returnValue(receiptInfo)
        }
        // The promise is returned before the async block finishes, so callers must wait on it for
        // the result.
        return promise
    }

    /**
     * Follows the same flow as the id variant, but finds the payment method by token.
     */
    override fun additionalReceiptInfoPaymentMethodToken(paymentMethodToken: String): Promise<AdditionalReceiptInfo, Throwable, Any?> {
        val promise = Promise<AdditionalReceiptInfo, Throwable, Any?>()
        async {
            val paymentMethodResult = registeredPaymentMethodComponent
                    .paymentMethodWithToken(paymentMethodToken)
                    .waitForResult().valueOrNull

            if (paymentMethodResult == null) {
                promise.returnError(ReceiptPageComponentError.unknownPaymentMethod)
                return@async
            }

            val additionalReceiptInfoPromise = receiptInfoFor(paymentMethodResult as PaymentMethod)
            val receiptInfo = additionalReceiptInfoPromise.waitForResult().valueOrNull

            if (receiptInfo == null) {
                promise.returnError(ReceiptPageComponentError.unknownError)
                return@async
            }

            promise.returnValue(receiptInfo)
        }
        return promise
    }

}
