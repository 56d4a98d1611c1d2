package dk.brarono.okbilistkit.components.models.free_wash

import dk.brarono.componentkit3.Promise

/**
 * The Promise is untyped, so callers must cast its result to List<OkCard>.
 */
interface RecommendedWashPaymentMethodsPageComponentProtocol {
    /**
     * Resolves with the valid payment methods that are OkCards,
     * as a List<OkCard> (empty when there are none).
     */
    fun velteTecOkCards(): Promise<Any?, Throwable, Any?>
}
