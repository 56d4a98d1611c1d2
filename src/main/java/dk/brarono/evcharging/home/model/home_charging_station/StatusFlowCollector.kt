/*
 * Forwards each emitted value to a HomeChargingStationRepository handler, after casting it to the
 * type that the chosen kind expects. Kind 0 passes connector results on, and kind 1 passes
 * transaction lists to buildMiniCards. Any other kind handles loaded stations: it rebuilds the
 * mini cards from them, then points the backend's Firestore snapshot listener at those stations'
 * ids. The listener registration lives on the backend and is replaced on each non-empty station
 * emission.
 */
package dk.brarono.evcharging.home.model.home_charging_station

import app.common.ChargerLoaded
import app.common.ValueProvider
import app.evcharging.model.ConnectorsResult
import app.logging2.CompositeTree
import app.logging2.Logger2
import com.google.firebase.firestore.core.FieldFilter
import com.google.firebase.firestore.l_2
import com.google.firebase.firestore.p
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import kotlinx.coroutines.flow.FlowCollector
import shape.dk.okbil.pages.find.ev_charging.status.SnapshotListenerAdapter

// Collects one of the repository's flows, chosen by kind
class StatusFlowCollector(
    val owner: HomeChargingStationRepository,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value of the wrong type for the kind makes its cast throw ClassCastException.
        when (kind) {
            0 -> owner.onConnectorStatusUpdate(value as ConnectorsResult)

            1 -> owner.buildMiniCards(
                null,
                value as List<RennoFenTransaction>
            )

            else -> {
                val result = value as ValueProvider<*>
                // Values that are not ChargerLoaded are dropped, so neither the mini cards nor the
                // listener change.
                if (result !is ChargerLoaded) {
                    return
                }
                val logger: CompositeTree = Logger2.tree
                val stations = result.value as List<RennoFenStation>
                logger.debug("[RennoFenStatus] newStations = ${stations.size}")
                owner.buildMiniCards(stations, null)

                // An empty list still rebuilds the mini cards but keeps the previous listener
                // registration, because this return comes before the removal.
                if (stations.isEmpty()) {
                    return
                }
                // The station ids collected here become the IN operand against the locationId
                // field path.
                val list = stations.map { station -> station.id.value }
                val backend = owner.rennoFenConnectorStatusBackendComponent
                logger.debug("[RennoFenIssue] setting up firebase to watch: $list")
                val registration = backend.registration
                // The earlier registration is removed before the new one is stored in
                // backend.registration, and the next emission removes that one in turn.
                registration?.remove()
                val connectors = backend.firestore.a().e("Emsp").b("ChargingStations").e("Status").b("Connectors")
                val fieldPath = l_2.a("locationId")
                val filter = p(fieldPath, FieldFilter.Operator.IN, list)
                backend.registration =
                connectors.d(filter).a(
                    SnapshotListenerAdapter(
                        backend,
                        4
                    )
                )
            }
        }
    }
}
