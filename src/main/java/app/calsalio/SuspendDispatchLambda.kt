package app.calsalio

import app.charging2.HomeChargingRepository
import app.common.ValueProvider
import dk.brarono.componentkit3.Result
import app.common.StateHolder
import app.flow2.ChargerViewModel
import app.flow2.ReadyState
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.pricing.EVPricingId
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import observers.observe
import products.ProductsNavigationStepViewModel
import torsaria.definitions.StationProductSelection

/**
 * Coroutine bodies shared by several call sites; [kind] selects the body that runs on [target]
 * with the captured [first] and [second] values, and [invoke] gets the body's receiver (the
 * coroutine scope, or the flow collector of a flow builder).
 */
class SuspendDispatchLambda(
    private val target: Any?,
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    constructor(target: Any?, first: Any?, continuation: Continuation<*>?, kind: Int) :
        this(target, first, null, continuation, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            1 -> {
                // The home charger transaction with this status token, null while the
                // repository holds none.
                val statusToken = first as String
                (target as HomeChargingRepository).transactionsFlow
                    .map { transactions -> transactions.firstOrNull { it.statusToken == statusToken } }
                    .collect(receiver as FlowCollector<RennoFenTransaction?>)
            }
            12 -> {
                // The home charger's pricing for one price id: each pricing map the repository
                // shares gives this id's load state, null while the id has none.
                val evPricingId = first as EVPricingId
                (target as HomeChargingRepository).pricingFlow
                    .map { prices -> prices[evPricingId] }
                    .collect(receiver as FlowCollector<ValueProvider<*>?>)
            }
            10 -> {
                // A tapped product tile: the step's latest product request gets the selection
                // made from the tapped product, as the tile's own callback hands it on.
                (target as ProductsNavigationStepViewModel).productPromise
                    ?.returnValue(second as StationProductSelection)
            }
            7 -> {
                // The car screen's start button: a charge on the ready charger's connector; a
                // failed start posts the view model's one-time event.
                val viewModel = target as ChargerViewModel
                val ready = first as ReadyState
                val connector = second as RennoFenConnector
                val result = viewModel.homeChargersRepository.startCharger2(
                    ready.stationId, ready.charger.id, connector.connectorId, connector.transaction
                )
                if (result is Result.Error<*>) viewModel.events.tryEmit(Unit)
            }
            20 -> {
                // A location stream bridged into a channel flow (the EV map's LocationStateHolder):
                // each value the stream notifies under the request id is sent on, its current
                // value first; once the collector leaves, the id is evicted so the stream stops
                // notifying it.
                val stream = target as StateHolder<Any?>
                val requestId = first!!
                try {
                    stream.observe(requestId).notificationFlow.collect { (receiver as ProducerScope<Any?>).send(it) }
                } finally {
                    stream.evict(requestId)
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
