/*
 * Checks StationsDeltaCreator against a cache. The first call, on an empty cache, marks every
 * filtered station as added. The second call compares with what the first left cached. Stations
 * are random apart from id and facilities, so the assertions compare ids only. A cache whose read
 * throws makes every station added.
 */
package dk.brarono.okstationskit.models.stations.filter

import dk.brarono.okstationskit.entities.Station
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.okstationskit.extensions.filter
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The map's station markers change by delta: the stations with the chosen facility, compared
 * with the last list (as StationsFilterComponent joins the facility filter and the delta).
 */
class StationsDeltaTest {

    /**
     * Every other field is random, so two stations with the same id may differ in those fields.
     */
    private fun station(id: Int, vararg facilities: StationFacility) =
        Station.random().copy(id = id, facilities = facilities.toList())

    private fun ids(stations: List<StationProtocol>) = stations.map { it.id }.toSet()

    @Test
    fun aNewListIsComparedWithTheLastOneOfTheSameFacility() {
        // The first and last entries act as two facilities. They must differ, or station 3 would
        // pass the wash filter.
        val wash = StationFacility.entries.first()
        val other = StationFacility.entries.last()
        val creator = StationsDeltaCreator()
        val cache = StationsDeltaCacheBridge()

        // Station 3 lacks the wash facility and is filtered out before the delta, so it is never
        // added.
        val first = creator.delta(listOf(station(1, wash), station(2, wash), station(3, other)).filter(wash), cache)
        assertEquals(setOf(1, 2), ids(first.added))
        assertEquals(emptySet<Int>(), ids(first.updated) + ids(first.removed))

        val second = creator.delta(listOf(station(2, wash), station(4, wash, other)).filter(wash), cache)
        // Station 4 is only in the second list, so it is added. Station 2 is in both, and station
        // 1 is only in the first, so it is removed.
        assertEquals(setOf(4), ids(second.added))
        assertEquals(setOf(2), ids(second.updated))
        assertEquals(setOf(1), ids(second.removed))
        // The cache now holds the second list, ready for the next comparison.
        assertEquals(setOf(2, 4), ids(cache.readCache()))
    }

    @Test
    fun anUnreadableCacheMakesEveryStationNew() {
        val broken = object : StationsDeltaCache {
            override fun cache(value: List<StationProtocol>) = Unit
            override fun readCache(): List<StationProtocol> = throw IllegalStateException("unreadable")
            override fun removeCache() = Unit
        }
        // No filter is applied here, since these stations carry no facilities.
        val delta = StationsDeltaCreator().delta(listOf(station(7), station(8)), broken)
        assertEquals(setOf(7, 8), ids(delta.added))
        assertEquals(0, delta.updated.size + delta.removed.size)
    }
}
