/*
 * Defines a cold flow that collects its upstream through a PaymentMethodsMapCollector, which wraps
 * whatever collector is passed in.
 */
package dk.brarono.okbilistkit.components.models.payment

import dk.brarono.okdevicekit.entities.PaymentMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream list to the payment methods it contains.
internal class PaymentMethodsMapFlow(
    private val upstream: Flow<List<Any>>,
) : Flow<List<PaymentMethod>> {
    /**
     * Nothing runs until collect is called, and each call starts a separate collection of the
     * upstream flow.
     */
    override suspend fun collect(collector: FlowCollector<List<PaymentMethod>>) {
        upstream.collect(
            PaymentMethodsMapCollector(
                collector
            )
        )
    }
}
