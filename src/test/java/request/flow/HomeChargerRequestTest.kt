package request.flow

import api.PspRetrofitSingletons
import app.bindings.AppContext
import app.chart.data.RequestComponent
import app.common.ChargerLoaded
import app.common.ErrorState
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import app.evcharging.model.EVIdentifier
import app.logging.AuthInterceptorProvider
import dispatcher.CoroutineDispatcherHolder
import dk.brarono.cachekit.Prefs
import dk.brarono.evcharging.home.entities.RennoFenReceipt
import dk.brarono.evcharging.home.entities.RennoFenStartRequest
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.home.entities.RennoFenStopRequest
import dk.brarono.evcharging.home.entities.VendorName
import dk.brarono.evcharging.pricing.ElectricityPricingZone
import dk.brarono.evcharging.pricing.EVPricingId
import dk.brarono.evcharging.pricing.RennoFenElectricityPricingRequestComponent
import dk.brarono.okbilistkit.components.models.user.api.UserApiComponent
import dk.brarono.okbilistkit.network.OKServiceInterface
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.okdevicekit.entities.LoginUserResponse
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.RequestErrorParser
import killswitch.ResourceStringProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rennofen.api.RennoFenChargingApi
import torsaria.HTTP.AppBackend

/**
 * The home charger's first reads after login, through the app's own request components on the
 * home charger API's kotlinx client (as SwitchingProvider cases 800 and 444 build them): the
 * logged-in user's home charger locations (RequestDependencies.requestStations) with a running
 * charging on its connector, and the receipts of the user's home chargings (quickReceipts), a stop
 * adding one; with no one logged in the stations flow emits nothing and the receipts are an error.
 * The charger's hourly prices come through RennoFenElectricityPricingRequestComponent: the zone's
 * for anyone, the charger's own only for its owner.
 */
@RunWith(RobolectricTestRunner::class)
class HomeChargerRequestTest {

    private val backend = AppBackend()
    private val device = "device-42"
    private lateinit var api: RennoFenChargingApi
    private lateinit var stations: RequestDependencies
    private lateinit var receipts: RequestComponent
    private lateinit var pricing: RennoFenElectricityPricingRequestComponent

    private val service get() =
        OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", getConverterFactory(PspRetrofitSingletons.fallback), device))
    private val users get() = service.let { UserApiComponent(it, it, it, it, it, it, it, it, it, it) }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        Prefs.initializePrefs(app, "home-charger-test")
        api = backend.service(RennoFenChargingApi::class.java, "ev", getConverterFactory(PspRetrofitSingletons.fallback))
        val handler = ErrorHandlerComponent(PaymentErrorComponent(), ErrorMapperComponent())
        val parser = RequestErrorParser(ResourceStringProvider(app))
        val crashLog = object : AuthInterceptorProvider { override fun log(message: String) = Unit }
        val errors = NetworkErrorHandler(handler, false, parser)
        val requestErrors = NetworkErrorHandler2(handler, false, crashLog, parser)
        stations = RequestDependencies(api, errors, requestErrors, CoroutineDispatcherHolder(), handler)
        receipts = RequestComponent(api, errors, requestErrors, Dispatchers.IO)
        pricing = RennoFenElectricityPricingRequestComponent(errors, requestErrors, api, Dispatchers.IO)
    }

    @After
    fun tearDown() = backend.close()

    private fun loadedStations(): List<List<RennoFenStation>> = runBlocking { stations.requestStations().toList() }

    @Suppress("UNCHECKED_CAST")
    private fun loadedReceipts(): List<RennoFenReceipt> =
        runBlocking { (receipts.quickReceipts() as ChargerLoaded<List<RennoFenReceipt>>).value }

    @Test
    fun theLoggedInUsersHomeChargerAndReceiptsAreLoadedAndNoneWhileLoggedOut() = runBlocking {
        // No one logged in: the stations flow emits nothing and the receipts are an error.
        assertEquals(emptyList<List<RennoFenStation>>(), loadedStations())
        assertTrue(receipts.quickReceipts() is ErrorState)

        val user = (users.login(device, "mette.hansen@example.dk", "Tankstop24").blockForResult(10.0)!!.valueOrNull as LoginUserResponse).user
        val home = loadedStations().single().single()
        assertEquals(EVIdentifier("loc-1"), home.id)
        assertEquals(ElectricityPricingZone.DK2, home.electricityPriceZone)
        assertEquals("Istedgade 12, 1650 København V", home.address!!.formatAddress())
        assertEquals(VendorName.EvBox, home.chargers.single().vendorName)
        assertEquals(listOf(1, 2), home.connectors.map { it.connectorId })
        assertEquals(EVPricingId.ChargingStationId("cs-1"), home.evPricingId)
        assertTrue(home.connectors.all { it.transaction == null })
        val earlier = loadedReceipts().single()
        assertEquals(38.5, earlier.kWh, 0.001)
        assertEquals("Hjemme", earlier.locationName)
        assertEquals(210 * 60 * 1000L, earlier.chargingEnd!!.time - earlier.chargingStart!!.time)

        // A charging on connector 2 shows on that connector; stopped, it becomes the newest receipt.
        val started = api.startCharging(RennoFenStartRequest("loc-1", 2, device, null, null)).body()!!
        val running = loadedStations().single().single().connectors
        assertNull(running[0].transaction)
        assertEquals(started.chargingToken, running[1].transaction!!.chargingToken)
        assertTrue(api.stopCharging(RennoFenStopRequest(started.chargingToken)).isSuccessful)
        assertEquals(2, loadedReceipts().size)
        assertEquals(listOf("cs-1", "cs-1"), loadedReceipts().map { it.chargerId.value })
        assertTrue(loadedStations().single().single().connectors.all { it.transaction == null })

        // Logged out again, the home charger is not shown.
        users.logout(user.token).blockForResult(10.0)
        assertEquals(emptyList<List<RennoFenStation>>(), loadedStations())
    }

    @Test
    fun theZonesPricesForAnyoneAndTheChargersOwnForItsOwnerOnly() = runBlocking {
        val east = pricing.fetchDayPricesResult(ElectricityPricingZone.DK2).valueOrNull!!
        val west = pricing.fetchDayPricesResult(ElectricityPricingZone.DK1).valueOrNull!!
        assertEquals(24, east.size)
        // The east's spot price is the higher, hour for hour.
        assertTrue(east.zip(west).all { (e, w) -> e.time == w.time && e.priceInOre > w.priceInOre })
        assertTrue(east.first().priceInOre == east.first().details!!.total)
        // The charger's own prices need its owner logged in.
        assertTrue(pricing.fetchDayIndividualPricesResult("cs-1").errorOrNull != null)

        users.login(device, "mette.hansen@example.dk", "Tankstop24").blockForResult(10.0)
        val own = pricing.fetchDayIndividualPricesResult("cs-1").valueOrNull!!
        assertEquals("OK El Flex", own.productName)
        assertEquals(east.map { it.time }, own.prices.map { it.applicableTime })
        assertEquals(east.map { it.details!!.electricityPriceIncludingVat }, own.prices.map { it.electricityPriceIncludingVat })
        assertTrue(pricing.fetchDayIndividualPricesResult("cs-9").errorOrNull != null)
    }
}
