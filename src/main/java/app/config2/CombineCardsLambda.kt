package app.config2

import dk.brarono.evcharging.remote_sessions.EVChargingSession
import dk.brarono.okbilistkit.components.models.location.LocationPermission
import app.location2.GeoLocation
import ixneren.IxneRenData
import ixneren.NearbyUiState
import collections.CollectionUtils
import collections.CollectionUtils as ListUtils2
import kotlin.coroutines.Continuation

// Joins the order ids, the selected card numbers and the cached ids followed by the query
internal val combineCardIds: suspend (String, List<String>, Set<Int>, List<String>) -> Any? =
    { query, cached, selectedCards, order ->
        @Suppress("NAME_SHADOWING")
        val cached = ListUtils2.plus(cached, CollectionUtils.listOf(query))

        val orderCards = mutableListOf<String>()
        for (card in selectedCards) {
            // The set's iteration order fixes where each selected card lands in the result.
            @Suppress("NAME_SHADOWING")
            val card = card.toString()

            orderCards.add(card)
        }

        ListUtils2.toList(ListUtils2.plus(order, ListUtils2.plus(orderCards, cached)))
    }

/**
 * Location counts as usable unless permission is explicitly denied, so a null permission yields
 * true.
 */
internal val combineNearbyState: suspend (IxneRenData, EVChargingSession?, GeoLocation, LocationPermission?) -> NearbyUiState =
    { homeChargers, evChargingSession, evLocation, locationPermission ->
        NearbyUiState(
            homeChargers.rennoFenStations,
            homeChargers.evChargingStations,
            evChargingSession,
            evLocation,
            locationPermission != LocationPermission.denied
        )
    }

/**
 * The combine transforms above as the compiled lambda class that merges them; [kind] picks the
 * transform ([arity] is the number of its parameters with the continuation).
 *
 * Kind 2: the car's nearby tab state ([combineNearbyState]) from the home chargers and EV
 * stations, the running EV session, the user's location and the location permission.
 */
internal class CombineCardsLambda(
    @Suppress("unused") private val arity: Int,
    private val kind: Int,
    @Suppress("unused") private val continuation: Continuation<*>?,
) : suspend (Any?, Any?, Any?, Any?) -> NearbyUiState {

    override suspend fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): NearbyUiState =
        when (kind) {
            2 -> combineNearbyState(p1 as IxneRenData, p2 as EVChargingSession?, p3 as GeoLocation, p4 as LocationPermission?)
            else -> throw IllegalArgumentException("kind $kind")
        }
}
