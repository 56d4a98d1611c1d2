package app.config2

import dk.brarono.evcharging.remote_sessions.EVChargingSession
import dk.brarono.okbilistkit.components.models.location.LocationPermission
import app.location2.GeoLocation
import ixneren.IxneRenData
import ixneren.NearbyUiState
import collections.CollectionUtils
import collections.CollectionUtils as ListUtils2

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
