package dk.brarono.evcharging.home.model.home_charging_station

import app.evcharging.model.EVIdentifier
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of the station rename flow: renames the charger [stationId] to [name] through [api] and
 * emits the request's states to the flow's collector.
 */
class StationRenameLambda(
    private val api: StationEditApi,
    private val stationId: EVIdentifier,
    private val name: String,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        api.renameStation(collector, stationId, name)
    }
}
