package dk.brarono.okbilistkit.components.models.ev_charging

import api.PspRetrofitSingletons
import app.bindings.AppContext
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import app.evcharging.MapBoundingBox
import app.evcharging.model.EVIdentifier
import app.logging.AuthInterceptorProvider
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.entities.errors.EVChargingStationsRequestError
import dk.brarono.evcharging.remote.entities.filter.entity.SearchRequestParameterDTO
import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.evcharging.remote.entities.accessgroup.EVAccessGroup
import dk.brarono.evcharging.remote.entities.onboarding.EVInvitationDetails
import dk.brarono.okbilistkit.components.models.ev_charging.accessgroup.EVAccessGroupRequestComponentImpl
import dk.brarono.okbilistkit.components.models.ev_charging.config.EVChargingRemoteConfigurationRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpoint
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper
import dk.brarono.okbilistkit.components.models.ev_charging.onboarding.EVSelbeRixInvitationRequestComponentImpl
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.RequestErrorParser
import killswitch.ResourceStringProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torsaria.HTTP.AppBackend

/**
 * Public EV charging and the EV onboarding: the EV service's location reads through the
 * program's own request components, each on the service (EV or EV geo) and API version the app's
 * graph gives it: a location's popover details, the chargers overview's nearby list, the map's
 * clusters, the remote configuration, and an invitation that joins the user to an access group.
 * Screens that show them: the location's popover on the find map (EVTeldeTraPageComponent), the EV
 * chargers overview (EVChargersOverviewModel, nearby), the find map's EV markers and clusters
 * (EVChargingMapComponent), and the invitation screen (EVOnboardingInvitationScreen) with the
 * access groups list after joining.
 */
@RunWith(RobolectricTestRunner::class)
class EVLocationReadsTest {

    private val backend = AppBackend()
    private val handler = ErrorHandlerComponent(PaymentErrorComponent(), ErrorMapperComponent())
    private val crashLog = object : AuthInterceptorProvider { override fun log(message: String) = Unit }

    /** The EV service (ev) or its geo service (geo) at an API version, with the program's kotlinx converter. */
    private fun service(area: String, version: String) =
        EVEndpointWrapper(backend.service(EVEndpoint::class.java, "$area/api/$version", getConverterFactory(PspRetrofitSingletons.fallback)))

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        Prefs.initializePrefs(app, "ev-location-reads-test")
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun aLocationsDetailsCarryItsChargersWithTheirPricesAndAnUnknownOneIsAnApiError() {
        val requests = EVChargingStationsRequestComponent(service("ev", "v4"), handler)
        val odense = requests.chargingStation(EVIdentifier("loc-103"), EVSource.OK, false).blockForResult(10.0)!!.valueOrNull!!
        assertEquals("OK Plus Odense Syd", odense.name)
        assertEquals(103, odense.okStationId)
        assertEquals(3, odense.amountOfConnectors)
        assertEquals("5,95 DKK/kWh", odense.connectors.first().price.formatRateLabel())
        assertEquals("Svendborgvej 92, 5260 Odense S", odense.formatAddress)
        // Each connector keeps its power and names its charger's EVSE id, which the popover's start
        // (EVChargingStationViewModel.startCharging) charges at.
        assertEquals(listOf(150.0, 150.0, 150.0), odense.connectors.map { it.power })
        assertEquals(listOf("dk*oke*e103*1", "dk*oke*e103*2", "dk*oke*e103*3"), odense.connectors.map { it.evseId?.value })

        val error = requests.chargingStation(EVIdentifier("loc-999"), EVSource.OK, false).blockForResult(10.0)!!.errorOrNull
        assertEquals(EVChargingStationsRequestError.definedAPIError(40401), error)
    }

    @Test
    fun nearbyLocationsComeNearestFirstOfTheSourcesAsked() {
        val requests = EVChargingLocationProximityRequestComponent(service("geo", "v2"))
        val near = requests.nearby(55.6700, 12.5500, listOf("OK", "Roaming")).blockForResult(10.0)!!.valueOrNull!!
        assertEquals(listOf("loc-101", "loc-601", "loc-103"), near.locations.map { it.locationId })
        assertTrue(near.locations[0].distanceM < near.locations[1].distanceM)
        val ok = requests.nearby(55.6700, 12.5500, listOf("OK")).blockForResult(10.0)!!.valueOrNull!!
        assertEquals(listOf("loc-101", "loc-103"), ok.locations.map { it.locationId })
    }

    @Test
    fun theMapClustersNeighboursWhenZoomedOutAndShowsThemOneByOneZoomedIn() {
        val requests = EVChargingLocationsRequestComponent(service("geo", "v2"))
        fun zone(sw: LatLng, ne: LatLng, filters: SearchRequestParameterDTO = SearchRequestParameterDTO()) =
            requests.geoZones(MapBoundingBox(LatLngBounds(sw, ne)), filters).blockForResult(10.0)!!.valueOrNull!!

        // Denmark: Vesterbro and Valby make one cluster, Odense stands alone.
        val denmark = zone(LatLng(54.5, 8.0), LatLng(57.8, 12.7))
        assertEquals(listOf(2), denmark.clusters.map { it.clusterSize })
        assertEquals(listOf(EVIdentifier("loc-103")), denmark.chargingLocations.map { it.locationId })

        // Copenhagen: both locations, and only the fast roaming one when filtered so.
        val copenhagen = zone(LatLng(55.60, 12.45), LatLng(55.72, 12.65))
        assertTrue(copenhagen.clusters.isEmpty())
        assertEquals(setOf("loc-101", "loc-601"), copenhagen.chargingLocations.map { it.locationId.value }.toSet())
        val roaming = zone(LatLng(55.60, 12.45), LatLng(55.72, 12.65), SearchRequestParameterDTO(locationSources = listOf("Roaming")))
        assertEquals(listOf(EVSource.Roaming), roaming.chargingLocations.map { it.source })
        assertEquals(EVChargingPlugSpeed.Fast, roaming.chargingLocations.single().chargingSpeed)
    }

    @Test
    fun theRemoteConfigurationGivesTheIntervalBetweenClusterSearches() {
        val configuration = EVChargingRemoteConfigurationRequestComponent(service("ev", "v2")).remoteConfiguration()
            .blockForResult(10.0)!!.valueOrNull!!
        assertTrue(configuration.systemParameters.minimumIntervalBetweenClustersSearchMs in listOf(500, 1000))
    }

    @Test
    fun anInvitationJoinsTheUserToItsAccessGroupOnce() = runBlocking {
        // As the app's graph builds them: the invitation on the EV service v1, access groups on v2.
        val parser = RequestErrorParser(ResourceStringProvider(AppContext.applicationContext()))
        val invitations = EVSelbeRixInvitationRequestComponentImpl(
            service("ev", "v1"), NetworkErrorHandler(handler, false, parser), handler, crashLog, Dispatchers.IO, parser)
        val groups = EVAccessGroupRequestComponentImpl(
            service("ev", "v2"), service("ev", "v1"), NetworkErrorHandler(handler, false, parser), handler, crashLog,
            AppContext.applicationContext(), Dispatchers.IO, parser)

        val details = (invitations.invitationDetails("INV-HK-2650") as Result.Success<EVInvitationDetails>).value
        assertEquals("Hvidovre Kommune", details.organizationName)
        assertTrue(details.activeTo!!.after(details.activeFrom))

        assertTrue(invitations.finalizeInvitation("INV-HK-2650") is Result.Success)
        val joined = (groups.accessGroups() as Result.Success<List<EVAccessGroup>>).value
        assertEquals(listOf("OK Erhverv", "Hvidovre Kommune"), joined.map { it.organizationName })
        assertEquals(2, joined.last().connectorCount)

        // Once joined, the invitation is used; an unknown one is not found.
        assertTrue(invitations.finalizeInvitation("INV-HK-2650") is Result.Error)
        assertTrue(invitations.invitationDetails("INV-NONE") is Result.Error)
    }
}
