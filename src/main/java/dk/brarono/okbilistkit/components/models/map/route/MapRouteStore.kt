package dk.brarono.okbilistkit.components.models.map.route

import androidx.room.coroutines.b_2
import app.location2.GeoLocation
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.map.Route
import dk.brarono.okbilistkit.entities.map.StoredRoute
import java.util.Calendar
import java.util.Date

/**
 * In-memory cache of fetched routes. Entries are never removed, so the list grows for the
 * component's lifetime.
 */
class MapRouteStore : Component(),
        MapRouteStoreInferface {

    private val store = mutableListOf<StoredRoute>()
    private val calendar = Calendar.getInstance()

    override fun route(from: GeoLocation, to: GeoLocation, transportType: MapRouteTransportType): Promise<Route, Throwable, Any?> {
        val p = Promise<Route, Throwable, Any?>()

        async {
            // Uses the current time minus 60 seconds as the cutoff for stored routes.
            val cutoff = Calendar.getInstance().apply { add(Calendar.SECOND, -60) }.time

            // The first match wins. The origin tolerance is 80.0 and the destination 20.0, in
            // whatever unit isCloserThan uses. The transport type must match.
            val storedRoute = store.firstOrNull { it.createdTime.after(cutoff) && it.transportType == transportType && it.fromLocation.isCloserThan(80.0, from) && it.toLocation.isCloserThan(20.0, to) }?.route
            val route = storedRoute

            if (route != null) {
                p.returnValue(route)
            } else {
                b_2.t(p)
            }
        }

        return p
    }

    override fun storeRoute(route: Route, from: GeoLocation, to: GeoLocation, transportType: MapRouteTransportType) {
        async {
            // Entries are stamped with the current time, which the cutoff in route compares
            // against.
            store.add(StoredRoute(from, to, Date(), route, transportType))
        }
    }
}
