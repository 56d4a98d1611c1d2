/*
 * Merges cards, credit agreement payment methods and the remaining payment methods into one flat
 * list, given all three inputs.
 */
package dk.brarono.okbilistkit.components.models.payment

import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod

internal class AllPaymentMethodsCombiner : suspend (List<PaymentMethod>, List<PaymentMethod>, Set<PaymentCard>?) -> List<PaymentMethod> {
    // Order: cards, then credit agreement payment methods, then the remaining payment methods.
    override suspend fun invoke(
        paymentMethods: List<PaymentMethod>,
        creditAgreementsPaymentMethods: List<PaymentMethod>,
        cards: Set<PaymentCard>?
    ): List<PaymentMethod> {
        // A null card set counts as empty, and duplicates are kept, so 2 cards, 1 credit agreement
        // method and 3 others give 6 entries.
        return (cards?.toList() ?: emptyList()) + (creditAgreementsPaymentMethods + paymentMethods)
    }
}
