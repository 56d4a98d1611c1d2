package app.jalverex

import app.common.ChargerLoaded
import app.dravorix.VelteTecSubscriptionsComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The wash subscription page's product list, read through the free-wash subscriptions component
 * that its view model's dependencies hold.
 */
class ProductRepository(private val component: VelteTecSubscriptionsComponent) {

    /**
     * The user's free-wash subscriptions as loaded lists: one list now and one on each change of
     * the component's stored records. The component keeps one record list for the signed-in user,
     * so the row the caller names by [index], [number], [id] and [name] does not narrow it.
     */
    fun observe(index: Int, number: Int?, id: String, name: String): Flow<ChargerLoaded<*>> =
        component.records.map { ChargerLoaded(it) }
}
