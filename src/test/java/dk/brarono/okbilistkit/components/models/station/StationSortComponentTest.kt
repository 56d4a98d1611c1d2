/*
 * Tests StationSortComponent with a hand-built location component and station component. Two
 * StateHolders carry the few-metre and half-kilometre locations, and every other location member
 * errors when read. The station stub hands out one fixed list of 25 stations. The test dispatches
 * a location, subscribes with sortedOKStations, and polls the promise's replay cache until a new
 * sorted list is published. Distances are read back from the station objects in that same list,
 * which the sort updates.
 */
package dk.brarono.okbilistkit.components.models.station

import android.util.Pair
import app.common.ObserverKey
import app.common.StateHolder
import app.location2.GeoLocation
import app.location2.GpsPointProvider
import app.location2.LocationOutcome
import app.location2.LocationSuccess
import app.location2.SimpleLocation
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.location.LocationComponentDiagnostics
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import dk.brarono.okstationskit.entities.Station
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.okstationskit.entities.StationType
import dk.brarono.okstationskit.models.OKStationsComponentProtocol
import java.io.IOException
import kotlinx.coroutines.flow.SharedFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlinx.coroutines.flow.Flow

/** The station list of the find tab and the station search: nearest first as the user moves. */
@RunWith(RobolectricTestRunner::class)
class StationSortComponentTest {

    /**
     * Only these two streams get real holders; locations reach the sort through dispatch.
     */
    private val fewMeters = StateHolder<LocationOutcome> { it() }
    private val halfKilometer = StateHolder<LocationOutcome> { it() }

    /**
     * Any member the sort should not use throws on access, so an unexpected read fails the test.
     */
    private val location = object : LocationComponentInterface {
        override val locationObserverInstantStream get() = error("not read by the sort")
        override val locationObserverFewMetersStream = fewMeters
        override val locationObserverHundredMetersStream get() = error("not read by the sort")
        override val locationObserverHalfKilometerStream = halfKilometer
        override val diagnostics: Promise<LocationComponentDiagnostics, IOException, LocationOutcome> get() = error("not read by the sort")
        override fun stopLocationObserving() = Unit
        override fun startLocationReplayFrom(gpsPointProvider: GpsPointProvider, timeInterval: Double) = Unit
        override fun stopReplaying() = Unit
        override val locationLifecycleFlow: Flow<Unit> get() = error("not read by the sort")
    }

    /** 25 stations a kilometre apart going north from 55°N 10°E, listed alphabetically. */
    private val stations: List<StationProtocol> = (0 until 25).map { i ->
        Station(
            id = i, type = StationType.ok, name = "Station %02d".format(i), address1 = "", address2 = "",
            facilities = emptyList(), latitude = (55.0 + i * 0.009).toString(), longitude = "10.0",
            _pumps = emptyList(), washHalls = emptyList(), phoneNumber = "", washHallPhoneNumber = "",
        )
    }.reversed()

    /**
     * getOKStations resolves with the list, while okStations only notifies it, without resolving.
     */
    private val stationComponent = object : OKStationsComponentProtocol {
        override fun getOKStations() = Promise<List<StationProtocol>?, Throwable, Any?>().also { it.returnValue(stations) }
        override fun okStations(key: ObserverKey) =
            Promise<List<StationProtocol>?, Throwable, List<StationProtocol>?>().also { it.notify(stations) }
        override fun invalidateCache() = Unit
        override fun okStationWith(id: Int) = error("not read by the sort")
        override fun retryStationsAfterError() = Unit
        override fun update(allowedStationTypes: List<dk.brarono.okstationskit.entities.StationType>) = Unit
        override fun updateOKStations() = Unit
    }

    /**
     * Longitude matches the stations' 10.0, so every distance runs purely north–south.
     */
    private fun here(latitude: Double): LocationOutcome = LocationSuccess(SimpleLocation(latitude, 10.0), false)

    /**
     * notificationFlow is read as a SharedFlow, and its latest replayed value is cast to the pair
     * of list and id map; the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Promise<*, *, *>.lastList(): Pair<List<StationProtocol>?, HashMap<Int, StationProtocol>?>? =
        (notificationFlow as SharedFlow<Any?>).replayCache.lastOrNull() as Pair<List<StationProtocol>?, HashMap<Int, StationProtocol>?>?

    private fun Promise<*, *, *>.awaitList(after: Any?): List<Int> {
        val deadline = System.currentTimeMillis() + 5_000
        while (true) {
            val last = lastList()
            // The `!==` identity check counts any newly published pair, even an equal one. Pairs
            // without their map are skipped.
            if (last != null && last !== after && last.second != null) return last.first!!.map { it.id }
            // Gives up after five seconds, polling every ten milliseconds.
            check(System.currentTimeMillis() < deadline) { "no sorted list" }
            Thread.sleep(10)
        }
    }

    @Test
    fun nearestStationsComeFirstAfterBothLargeAndSmallMoves() {
        // Dispatched before subscribing, so the first sort already has a position.
        halfKilometer.dispatch(here(55.0))
        val key = ObserverKey("find")
        val sorted = StationSortComponent(stationComponent, location).sortedOKStations(key)

        // The stations were supplied in reverse order (24 down to 0). Sorting from 55.0°N gives
        // ids 0 to 24, with station 0 exactly under the user.
        assertEquals((0 until 25).toList(), sorted.awaitList(null))
        // last() is station 0, because the list was reversed.
        assertEquals(0.0, stations.last().lineOfSightDistanceToUser!!, 0.0)

        // A walk of about 100 m re-sorts only the nearest 20; they stay at the top.
        val before = sorted.lastList()
        // 0.0009° of latitude is about 100 m, since 0.009° is about 1 km. Station 0 at 100 m stays
        // ahead of station 1 at about 900 m, so the order is unchanged.
        fewMeters.dispatch(here(55.0009))
        assertEquals((0 until 25).toList(), sorted.awaitList(before))
        // The 100 m distance, within 1 m, shows that the small move recomputed distances.
        assertEquals(100.0, stations.last().lineOfSightDistanceToUser!!, 1.0)
    }
}
