/*
 * Runs the app's start-up reads against an in-process AppBackend: settings, stations, sponsor
 * clubs, parking areas, location messages, free-wash subscriptions, wash products, service time
 * and EV locations. Each test builds request components over Retrofit services that the backend
 * creates for a path and a converter factory, then blocks for the result. Reads that carry a tag
 * are repeated with that tag to show the server does not send the list again.
 */
package dk.brarono.okbilistkit.components.models

import api.PspRetrofitSingletons
import app.bindings.AppContext
import app.evcharging.model.EVIdentifier
import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Result
import dk.brarono.jalverex.model.request.JalveRexRequest
import dk.brarono.okbilistkit.components.models.application.RemoteSettingsRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.EVLocationAtOKStationRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.EVRestrictedLocationsRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpoint
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper
import dk.brarono.okbilistkit.components.models.free_wash.VelteTecSubscriptionsRequest
import dk.brarono.okbilistkit.components.models.location_messages.messages.LocationMessagesRequestComponent
import dk.brarono.okbilistkit.components.models.parking.areas.ParkingAreaRequestComponent
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubsRequestComponent
import dk.brarono.okbilistkit.components.models.station.OKStationsRequestComponent
import dk.brarono.okbilistkit.network.OKServiceInterface
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.okstationskit.models.api.OKStationsRequestError
import dk.brarono.parkingkit.entities.areas.ParkingArea
import dk.brarono.parkingkit.entities.areas.ProhibitedParkingArea
import kotlinx.coroutines.runBlocking
import messaging.continuations.JalveRexApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torsaria.HTTP.AppBackend
import torsaria.HTTP.AppServiceTimeRequestComponent

/**
 * The reads the app makes when it starts, through its own request components and the serializer
 * each one's Retrofit uses (Gson for the primary strategy, kotlinx for the fallback): the
 * replacement server answers them from its seeded stations, wash programs, parking areas and cards,
 * and an unchanged list is not sent again.
 */
@RunWith(RobolectricTestRunner::class)
class ReferenceDataRequestTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own backend.
     */
    private val backend = AppBackend()

    /**
     * Wraps the appservice endpoint with the converter factory of the given strategy, so the same
     * server is read through either serializer.
     */
    private fun okService(strategy: api.ServiceBase) =
        OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", getConverterFactory(strategy)))

    /**
     * These are getters rather than stored values, so each use builds a new service and wrapper.
     */
    private val gson get() = okService(PspRetrofitSingletons.primary)
    private val kotlinx get() = okService(PspRetrofitSingletons.fallback)

    /**
     * EV endpoints sit under a versioned path, v1 or v2 here, and always use the fallback
     * converter.
     */
    private fun ev(version: String) =
        EVEndpointWrapper(backend.service(EVEndpoint::class.java, "ev/api/$version", getConverterFactory(PspRetrofitSingletons.fallback)))

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // Both globals are set before any test builds a request component, and Prefs gets a name
        // of its own for this class.
        AppContext.application = app
        Prefs.initializePrefs(app, "reference-data-test")
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun settingsGiveTheCheapestWashProgramsPriceAndTheParkingDurations() {
        // blockForResult waits up to 10.0 for the answer. The two !! make a missing result or a
        // missing value fail the test at once.
        val settings = RemoteSettingsRequestComponent(gson).remoteSettings().blockForResult(10.0)!!.valueOrNull!!
        // The price arrives already formatted, with a decimal comma.
        assertEquals("99,00", settings.cheapestStandardWashPrice)
        assertEquals(listOf(30, 60, 120, 180), settings.suggestedParkingDurationsMinutes)
        assertNotNull(settings.getSponsorSharingMessageSettings())
        // The tolerance of 0.0 means the value must be exactly 1000.0.
        assertEquals(1000.0, settings.maxParkingPriceOKCard, 0.0)
    }

    @Test
    fun stationsComeAsTheNewAppReadsThemAndNotAgainWhileUnchanged() {
        val requests = OKStationsRequestComponent(kotlinx)
        // A null etag asks for the full list.
        val response = requests.fetchOKStations(null).blockForResult(10.0)!!.valueOrNull!!
        assertEquals(listOf("Station Vesterbro", "Station Aarhus Nord", "Station Odense Syd"), response.stations.map { it.name })
        val vesterbro = response.stations.first()
        assertEquals(55.6721, vesterbro.location.latitude, 1e-6)
        assertEquals(listOf(1, 2, 3), vesterbro.pumps.map { it.number })
        assertTrue(vesterbro.hasWash && vesterbro.hasShop && vesterbro.hasChangingTable)
        assertEquals("2,10 m x 2,40 m", vesterbro.washHalls.single().sizesDisplayString)
        assertFalse(response.stations[1].hasWash)
        assertNotNull(response.etag)
        // Sending back the returned etag gets notModified as the error instead of the list again.
        assertEquals(OKStationsRequestError.notModified, requests.fetchOKStations(response.etag).blockForResult(10.0)!!.errorOrNull)
    }

    @Test
    fun sponsorClubsAreListedOnceUntilTheyChange() {
        val requests = SponsorClubsRequestComponent(kotlinx)
        val clubs = requests.sponsorClubs().blockForResult(10.0)!!.valueOrNull!!
        // Clubs come in server order, and only the last, 2605, is nation-wide.
        assertEquals(listOf(1620, 8200, 5260, 2605), clubs.map { it.zipcode })
        assertEquals(listOf(false, false, false, true), clubs.map { it.isNationWide })
        // The stored tag makes the second read conditional.
        assertTrue(requests.sponsorClubs().blockForResult(10.0) is Result.Error)
    }

    @Test
    fun parkingAreasHavePolygonsAroundTheirStationsAndTheUnsupportedOneAMessage() {
        // The five areas share one list but are of different types, so each is cast before its
        // fields are read.
        val areas = ParkingAreaRequestComponent(gson).parkingAreas(true).blockForResult(10.0)!!.valueOrNull!!
        assertEquals(listOf("1234", "2345", "3456", "4567", "121"), areas.map { it.id })
        val vesterbro = areas[0] as ParkingArea
        assertEquals(ParkingArea.AreaTypes.paid.rawValue, vesterbro.areaType)
        val corners = vesterbro.geoJsonPolygons.outerPolygons.single()
        // The outer ring of a square has 5 points because a GeoJSON ring repeats its first point
        // at the end.
        assertEquals(5, corners.size)
        // The seeded parking's position lies inside the area's square.
        assertTrue(corners.minOf { it.latitude } < 55.6717 && 55.6717 < corners.maxOf { it.latitude })
        assertTrue(corners.minOf { it.longitude } < 12.5520 && 12.5520 < corners.maxOf { it.longitude })
        // Area 3456 has the not-supported type, and 4567 comes back as a ProhibitedParkingArea.
        assertEquals(ParkingArea.AreaTypes.notSupported.rawValue, (areas[2] as ParkingArea).areaType)
        assertTrue(areas[3] is ProhibitedParkingArea)

        val messages = LocationMessagesRequestComponent(gson).locationMessages().blockForResult(10.0)!!.valueOrNull!!
        // The single message's id carries 3456, the not-supported area's id, and the message is
        // marked as not supported for payment.
        assertEquals(listOf("LM-3456"), messages.map { it.id })
        assertFalse(messages.single().areaSupportedForPayment)
        assertEquals(56.1915, messages.single().latitude, 1e-9)
    }

    @Test
    fun aLocationMessagesPositionIsItsLatitudeAndLongitude() {
        // single() fails the test unless exactly one message comes back.
        val message = LocationMessagesRequestComponent(gson).locationMessages().blockForResult(10.0)!!.valueOrNull!!.single()
        // location must agree with the plain latitude and longitude fields to within 1e-9.
        assertEquals(message.latitude, message.location.latitude, 1e-9)
        assertEquals(message.longitude, message.location.longitude, 1e-9)
    }

    @Test
    fun freeWashSubscriptionsFollowTheDevicesCardsAndProductsTheWashPrograms() {
        // Here the Retrofit interface is called directly, and execute() runs each request
        // synchronously on the test thread.
        val service = backend.service(OKServiceInterface::class.java, "appservice", getConverterFactory(PspRetrofitSingletons.primary))
        // Before any card is registered for device-42, the subscription list is empty.
        val none = service.getVelteTecSubscriptions(null, VelteTecSubscriptionsRequest("device-42")).execute().body()!!
        assertTrue(none.velteTecSubscriptions.velteTecSubscriptions.isEmpty())
        // Registering an OK card for the device is what makes the second read return a
        // subscription.
        backend.server.areas.payments.registerOkCard("device-42", "7099567856785678")
        val subscriptions = service.getVelteTecSubscriptions(null, VelteTecSubscriptionsRequest("device-42")).execute().body()!!
            .velteTecSubscriptions.velteTecSubscriptions
        assertEquals(listOf("AB12345"), subscriptions.map { it.vehicleRegistrationNumber })
        assertTrue(subscriptions.single().isActive && subscriptions.single().endDate.after(subscriptions.single().startDate))

        val jalveRex = backend.service(JalveRexApi::class.java, "appservice", getConverterFactory(PspRetrofitSingletons.fallback))
        // postFetchWashProducts is a suspend call, so it runs under runBlocking, read with the
        // kotlinx converter.
        val products = runBlocking { jalveRex.postFetchWashProducts(JalveRexRequest("device-42")) }.body()!!.jalveRexDataContract.washProducts
        assertEquals(listOf(297.0, 447.0), products.map { it.pricePerMonthIncludingMoms })
        // Only the second product carries a campaign.
        assertEquals(listOf(null, 7001), products.map { it.jalveRexCampaign?.campaignId })
    }

    @Test
    fun theClockAndTheEvLocationsAtStationsAndRestrictedOnesAreRead() {
        // The server's clock must be within 60 seconds of the test machine's.
        val time = AppServiceTimeRequestComponent(backend.creator).fetchServiceTime().blockForResult(10.0)!!.valueOrNull!!
        assertTrue(Math.abs(time.time - System.currentTimeMillis()) < 60_000)

        val atStations = EVLocationAtOKStationRequestComponent(ev("v1")).refreshLocationAtOKStationInfo(null).blockForResult(10.0)!!.valueOrNull!!
        // The v1 endpoint pairs each EV location with its OK station, here 101 and 103.
        assertEquals(listOf(EVIdentifier("loc-101") to 101, EVIdentifier("loc-103") to 103), atStations.map { it.locationId to it.stationId })
        // The restricted locations come from the v2 endpoint.
        val restricted = EVRestrictedLocationsRequestComponent(ev("v2")).restrictedLocations().blockForResult(10.0)!!.valueOrNull!!
        assertEquals(listOf("OK Erhverv Hvidovre"), restricted.map { it.name })
        assertTrue(restricted.single().hasAccessRestriction)
        assertEquals(2, restricted.single().spots.size)
    }
}
