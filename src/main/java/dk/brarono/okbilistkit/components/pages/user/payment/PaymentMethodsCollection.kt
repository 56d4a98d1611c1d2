package dk.brarono.okbilistkit.components.pages.user.payment

import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod

/**
 * User's payment methods and cards (OK cards, payment cards, MobilePay)
 */
class PaymentMethodsCollection(
    val okCards: List<OkCard>,
    val okCardsGiftcard: List<OkCard>,
    val okCardsDigital: List<OkCard>,
    /**
     * Old (legacy) payment cards.
     */
    val paymentCards: List<LegacyPaymentCard>,
    /**
     * Visa/MasterCards
     */
    val visaMasterCards: List<PaymentCard>,
    /**
     * MobilePay card.
     * Can be null.
     */
    val mobilePay: MobilePayCard?,
) {
    // Visa/MasterCards sorted by card type, followed by the legacy payment cards. Without MobilePay.
    fun sortedPaymentVisaMasterCards(): List<PaymentMethod> {
        // sortedBy is stable, so cards of the same type keep their original order, and the legacy
        // cards follow in their own order, unsorted.
        return visaMasterCards.sortedBy { it.paymentCardType } + paymentCards
    }
}
