/*
 * Rebuilds a Device with its credit agreements and payment-method fields replaced, sorting the
 * processed payment methods by concrete subtype into OK cards, legacy payment cards and a single
 * MobilePay card.
 */
package dk.brarono.okdevicekit.entities

fun Device.changeCreditAgreementsAndPaymentMethods(
    processedCreditAgreements: List<CreditAgreement>,
    processedPaymentMethods: List<PaymentMethod>
): Device {
    // Credit agreements are only copied into a new ArrayList, not filtered.
    val creditAgreements = filterCreditCards(processedCreditAgreements)

    val okCards = filterOkCards(processedPaymentMethods)
    val paymentCards = filterPaymentCards(processedPaymentMethods)
    // Only the first MobilePay entry is kept; any later ones are dropped.
    val mobilePayCard = filterMobilePayCards(processedPaymentMethods)

    // Device fields not named here keep their values from the receiver.
    return copy(
        creditAgreements = creditAgreements,
        manuallyAddedOKCards = okCards,
        paymentCards = paymentCards,
        mobilePayCard = mobilePayCard
    )
}

fun filterCreditCards(processedCreditAgreements: List<CreditAgreement>): ArrayList<CreditAgreement> {
    return ArrayList(processedCreditAgreements)
}

// Returns the first MobilePay card among the payment methods, or null if there is none.
fun filterMobilePayCards(processedPaymentMethods: List<PaymentMethod>): MobilePayCard? {
    return ArrayList(processedPaymentMethods.filterIsInstance<MobilePayCard>()).firstOrNull()
}

fun filterOkCards(processedPaymentMethods: List<PaymentMethod>): ArrayList<OkCard> {
    return ArrayList(processedPaymentMethods.filterIsInstance<OkCard>())
}

fun filterPaymentCards(processedPaymentMethods: List<PaymentMethod>): ArrayList<LegacyPaymentCard> {
    return ArrayList(processedPaymentMethods.filterIsInstance<LegacyPaymentCard>())
}
