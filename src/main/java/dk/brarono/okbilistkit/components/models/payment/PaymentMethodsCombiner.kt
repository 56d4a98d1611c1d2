/*
 * Builds the payment method list by putting the given cards ahead of the independent payment
 * methods.
 */
package dk.brarono.okbilistkit.components.models.payment

import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod

/**
 * A null card set counts as empty, and duplicates are kept, so 2 cards and 3 independent methods
 * give 5 entries.
 */
internal class PaymentMethodsCombiner : suspend (List<PaymentMethod>, Set<PaymentCard>?) -> List<PaymentMethod> {
    // Cards come first, followed by the independent payment methods.
    override suspend fun invoke(
        independentPaymentMethods: List<PaymentMethod>,
        cards: Set<PaymentCard>?
    ) = ((cards?.toList() ?: emptyList()) + independentPaymentMethods)
}
