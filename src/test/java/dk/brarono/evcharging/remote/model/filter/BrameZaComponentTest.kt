/*
 * Tests BrameZaComponent, which holds the EV map filter in a cache and answers two questions from
 * it: whether a connector is hidden, and which parameters the location search sends. The
 * availability flag passed in decides whether the stored filter applies at all. When it is false
 * the component hides nothing and asks for OK locations only, whatever was stored. Each call is
 * made under runBlocking.
 */
package dk.brarono.evcharging.remote.model.filter

import dk.brarono.cachekit.data_store.OKInMemoryCache
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaChargingSpeed
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaConnectorType
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaMinimumConnectors
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaOptions
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaSource
import dk.brarono.evcharging.remote.entities.filter.entity.SearchRequestParameterDTO
import dk.brarono.evcharging.remote.model.FakeAvailability
import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVPlug
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The EV map's charger filter: which connectors it hides and what the location search sends. */
class BrameZaComponentTest {
    /**
     * A filter for fast chargers with CCS plugs, roaming providers included, and at least 4
     * charging points chosen from the slider's steps 0, 2, 4, 6 and 8.
     */
    private val fastCcsWithRoaming = BrameZaOptions(
        speedFilter = BrameZaChargingSpeed.defaultFilter.withSpeed(EVChargingPlugSpeed.Fast, true),
        connectorFilter = BrameZaConnectorType.defaultFilter.withPlug(EVPlug.CCS, true),
        providerFilter = BrameZaSource(true),
        sliderFilter = BrameZaMinimumConnectors(4, listOf(0, 2, 4, 6, 8)),
    )

    @Test
    fun theStoredFilterHidesConnectorsAndShapesTheSearch() = runBlocking {
        // Starting from the default options, setNewFilter replaces them with the narrower filter.
        val filter = BrameZaComponent(OKInMemoryCache(BrameZaOptions.DEFAULT), FakeAvailability(true))
        filter.setNewFilter(fastCcsWithRoaming)

        // A connector stays visible only when both its plug and its speed are selected. CCS fast
        // passes, Type2 fast fails on the plug, and CCS normal fails on the speed.
        assertFalse(filter.isFilteredOut(EVConnector(plug = EVPlug.CCS, chargingSpeed = EVChargingPlugSpeed.Fast)))
        assertTrue(filter.isFilteredOut(EVConnector(plug = EVPlug.Type2, chargingSpeed = EVChargingPlugSpeed.Fast)))
        assertTrue(filter.isFilteredOut(EVConnector(plug = EVPlug.CCS, chargingSpeed = EVChargingPlugSpeed.Normal)))
        // The search carries each selected setting: roaming adds "Roaming" after "OK", and the
        // slider's 4 becomes minimumChargingPoints.
        assertEquals(
            SearchRequestParameterDTO(
                locationSources = listOf("OK", "Roaming"),
                chargingSpeeds = listOf(EVChargingPlugSpeed.Fast),
                connectorTypes = listOf(EVPlug.CCS),
                minimumChargingPoints = 4,
            ),
            filter.searchRequestParameters(),
        )
    }

    @Test
    fun theDefaultFilterHidesNothingAndAsksForEverySpeedAndPlugFromOkAlone() = runBlocking {
        // A cache built without options hides nothing here: a CHAdeMO super charger is still
        // shown. The search names every speed and plug, with OK as its only source.
        val filter = BrameZaComponent(OKInMemoryCache(), FakeAvailability(true))

        assertFalse(filter.isFilteredOut(EVConnector(plug = EVPlug.CHAdeMO, chargingSpeed = EVChargingPlugSpeed.Super)))
        assertEquals(
            SearchRequestParameterDTO(
                locationSources = listOf("OK"),
                chargingSpeeds = EVChargingPlugSpeed.entries,
                connectorTypes = EVPlug.entries,
            ),
            filter.searchRequestParameters(),
        )
    }

    @Test
    fun withRoamingAndFilteringSwitchedOffNothingIsHiddenAndOnlyOkIsAskedFor() = runBlocking {
        // The stored filter is the narrow one, but availability is off.
        val filter = BrameZaComponent(OKInMemoryCache(fastCcsWithRoaming), FakeAvailability(false))

        assertFalse(filter.isFilteredOut(EVConnector(plug = EVPlug.Type2, chargingSpeed = EVChargingPlugSpeed.Normal)))
        // Only the source list is set; the speed, plug and minimum fields keep their request
        // defaults.
        assertEquals(SearchRequestParameterDTO(locationSources = listOf("OK")), filter.searchRequestParameters())
    }
}
