package app.jalverex

import app.common.ChargerLoaded
import app.dravorix.VelteTecSubscriptionsComponent
import app.evcharging.home.washProductsBlock
import flowutil.FlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The wash subscription page's product list, read through the free-wash subscriptions component
 * that its view model's dependencies hold.
 */
class ProductRepository(private val component: VelteTecSubscriptionsComponent) {

    /**
     * The free-wash subscription products one can sign up for, as the JalveRex service lists them
     * (HentFriVaskAbonnementProdukter), once loaded; the service lists the same products for every
     * row the caller names by [index], [number], [id] and [name].
     */
    @Suppress("UNCHECKED_CAST")
    fun observe(index: Int, number: Int?, id: String, name: String): Flow<ChargerLoaded<*>> =
        flow(washProductsBlock(component.errorRequestHandler.repository as FlowBuilder) as suspend kotlinx.coroutines.flow.FlowCollector<Any?>.() -> Unit)
            .filter { it is ChargerLoaded<*> && it.value is List<*> }
            .map { it as ChargerLoaded<*> }
}
