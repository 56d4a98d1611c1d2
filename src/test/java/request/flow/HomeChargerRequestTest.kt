package request.flow

import analytics2.AnalyticsTrackerAdapter
import analytics2.DelegatingHomeChargingTracker
import android.os.Looper
import api.PspRetrofitSingletons
import app.analytics.flows.ChargingRepository
import app.analytics.flows.DeviceIdProvider
import app.bindings.AppContext
import app.chart.data.RequestComponent
import app.chart.data.TorriLorPoller
import app.chart.data.TorriLorRequestComponent
import app.common.ChargerLoaded
import app.common.ErrorState
import app.common.ValueProvider
import app.di2.AppComponent
import app.di2.SwitchingProvider
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import app.evcharging.model.EVIdentifier
import app.firestore.status.StatusListener
import app.rennofen.RennoFenTransactionRefreshComponent
import app.rennofen.RennoFenTransactionRefresher
import shape.dk.okbil.pages.find.ev_charging.sessions.AppRennoFenSessionsStatusProvider
import com.google.firebase.firestore.FirebaseFirestore
import coroutines.AppCoroutineScopeProviderImpl
import dk.brarono.cachekit.CacheKitModule
import dk.brarono.cachekit.OKCacheWithDefault
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.home.entities.RennoFenChargerAccess
import app.logging.AuthInterceptorProvider
import dispatcher.CoroutineDispatcherHolder
import dk.brarono.cachekit.Prefs
import dk.brarono.evcharging.home.entities.RennoFenReceipt
import dk.brarono.evcharging.home.entities.RennoFenStartRequest
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.home.entities.RennoFenStopRequest
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.home.entities.VendorName
import dk.brarono.evcharging.home.model.home_charging_station.ChargingStationFileDirectory
import dk.brarono.evcharging.home.model.home_charging_station.HomeChargingStationRepository
import dk.brarono.evcharging.pricing.ElectricityPricingZone
import dk.brarono.evcharging.pricing.EVPricingId
import dk.brarono.evcharging.pricing.RennoFenElectricityPricingRequestComponent
import dk.brarono.okbilistkit.components.models.user.api.UserApiComponent
import dk.brarono.okbilistkit.network.OKServiceInterface
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.okdevicekit.entities.LoginUserResponse
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.RequestErrorParser
import java.util.Date
import killswitch.ResourceStringProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.builtins.ListSerializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
 * The charger's settings go through the home charger stations' repository (SwitchingProvider case
 * 800), as the edit-charger screen renames it (ChargerImageState) and the station edit flow sets
 * whether it starts by itself; its chargings through the charging repository (case 832) that the
 * schedule dialog (ChargingSessionViewModel) starts, moves and calls off scheduled chargings with,
 * the stop component (case 833), and the progress screen's quick receipt poller (TorriLorPoller).
 * The charger's restart goes through the same stations' repository, as the restart dialog sends it.
 */
@RunWith(RobolectricTestRunner::class)
class HomeChargerRequestTest {

    private val backend = AppBackend()
    private val device = "device-42"
    private lateinit var api: RennoFenChargingApi
    private lateinit var stations: RequestDependencies
    private lateinit var receipts: RequestComponent
    private lateinit var pricing: RennoFenElectricityPricingRequestComponent
    private lateinit var errors: NetworkErrorHandler
    private lateinit var requestErrors: NetworkErrorHandler2
    private lateinit var handler: ErrorHandlerComponent

    private val service get() =
        OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", getConverterFactory(PspRetrofitSingletons.fallback), device))
    private val users get() = service.let { UserApiComponent(it, it, it, it, it, it, it, it, it, it) }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        Prefs.initializePrefs(app, "home-charger-test")
        api = backend.service(RennoFenChargingApi::class.java, "ev", getConverterFactory(PspRetrofitSingletons.fallback))
        handler = ErrorHandlerComponent(PaymentErrorComponent(), ErrorMapperComponent())
        val parser = RequestErrorParser(ResourceStringProvider(app))
        val crashLog = object : AuthInterceptorProvider { override fun log(message: String) = Unit }
        errors = NetworkErrorHandler(handler, false, parser)
        requestErrors = NetworkErrorHandler2(handler, false, crashLog, parser)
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
        val started = api.startCharging(RennoFenStartRequest("cs-1", 2, device, null, null)).body()!!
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

    /** The home charger stations' repository as SwitchingProvider case 800 builds it, on the test's client. */
    private fun stationRepository(): HomeChargingStationRepository {
        val context = RuntimeEnvironment.getApplication()
        val scheduler = CoroutineDispatcherHolder()
        val sessions = OKCacheWithDefault(CacheKitModule().getRennoFenSessions(), true, ListSerializer(RennoFenTransaction.serializer()), emptyList())
        val transactions = RennoFenTransactionRefresher(
            AppRennoFenSessionsStatusProvider(FirebaseFirestore.getInstance()), sessions,
            RennoFenTransactionRefreshComponent(api, errors, requestErrors), Dispatchers.IO, AppCoroutineScopeProviderImpl(),
        )
        return HomeChargingStationRepository(
            AnalyticsTrackerAdapter(),
            RequestConfig(api, errors, requestErrors, scheduler, handler),
            RetryRequestConfig(api, errors, requestErrors, scheduler, handler),
            stations,
            OKCacheWithDefault(CacheKitModule().getRennoFenStations(), true, ListSerializer(RennoFenStation.serializer()), emptyList()),
            StatusListener(FirebaseFirestore.getInstance(), Dispatchers.IO),
            transactions,
            app.request.RequestComponent(api, errors, requestErrors, scheduler, handler),
            ChargingStationFileDirectory(context),
            scheduler,
            AppCoroutineScopeProviderImpl(),
        )
    }

    /**
     * The charging requests' component as SwitchingProvider case 831 builds it (each request takes
     * the graph's request error handler, case 830), on the test's client, naming this device.
     */
    private fun chargingRequests() = app.analytics.flows.RequestComponent(
        api,
        object : DeviceIdProvider {
            override fun publicDeviceId() = Promise<String, Throwable, Any?>().apply { returnValue(device) }
        },
        handler, errors, CoroutineDispatcherHolder(),
        SwitchingProvider<NetworkErrorHandler2>(AppComponent(RuntimeEnvironment.getApplication()), 830),
    )

    private suspend fun Flow<ValueProvider<*>>.outcome(): ValueProvider<*> = first()

    private fun hoursFromNow(hours: Long) = Date(System.currentTimeMillis() + hours * 3600_000)

    @Test
    fun theChargersNewNameAndAutostartShowInItsStations() = runBlocking {
        users.login(device, "mette.hansen@example.dk", "Tankstop24").blockForResult(10.0)
        val repository = stationRepository()
        repository.loadStationStatus()
        val charger = EVIdentifier("cs-1")
        assertEquals("Carport", repository.findStationByChargerId(charger)!!.chargers.single().name)
        assertEquals(RennoFenChargerAccess.alwaysLocked, repository.findStationByChargerId(charger)!!.chargers.single().getChargerAccess())

        // The edit screen's new name is saved and the stations are loaded again with it.
        repository.updateChargerName(charger, "Garage")
        assertEquals("Garage", repository.findStationByChargerId(charger)!!.chargers.single().name)
        assertEquals("Garage", repository.stationsStateFlow.value.single().chargers.single().name)

        // Set to start by itself, the charger is always unlocked once the stations are loaded again.
        assertTrue(repository.api.editStation(charger, true).toList().last() is ChargerLoaded<*>)
        repository.loadStationStatus()
        assertEquals(RennoFenChargerAccess.alwaysUnlocked, repository.findStationByChargerId(charger)!!.chargers.single().getChargerAccess())

        // A charging there afterwards has its receipt under the new name.
        val started = api.startCharging(RennoFenStartRequest("cs-1", 1, device, null, null)).body()!!
        api.stopCharging(RennoFenStopRequest(started.chargingToken))
        assertEquals("Garage", loadedReceipts().first().chargingStationName)
    }

    @Test
    fun theRestartDialogsRequestRestartsOnlyTheLoggedInUsersCharger() = runBlocking {
        // The restart dialog's confirm (RestartPresenter.restart) collects this flow to its end.
        val repository = stationRepository()
        assertTrue(repository.restartCharger(EVIdentifier("cs-1")).toList().last() is ErrorState)

        users.login(device, "mette.hansen@example.dk", "Tankstop24").blockForResult(10.0)
        val restarted = repository.restartCharger(EVIdentifier("cs-1")).toList()
        assertTrue(restarted.first() !is ChargerLoaded<*> && restarted.last() is ChargerLoaded<*>)
        assertTrue(repository.restartCharger(EVIdentifier("cs-9")).toList().last() is ErrorState)
    }

    @Test
    fun aScheduledChargingIsMovedCalledOffOrStartedAndItsQuickReceiptFollowsItsStop() = runBlocking {
        users.login(device, "mette.hansen@example.dk", "Tankstop24").blockForResult(10.0)
        val charging = ChargingRepository(chargingRequests(), AnalyticsTrackerAdapter())
        val loc = EVIdentifier("loc-1")
        val cs = EVIdentifier("cs-1")

        // Tonight's schedule on connector 1: the connector holds the charging.
        val scheduled = (charging.startCharge(loc, cs, 1, hoursFromNow(3), hoursFromNow(7)).outcome() as ChargerLoaded<*>).value as RennoFenTransaction
        assertEquals(scheduled.chargingToken, loadedStations().single().single().connectors[0].transaction!!.chargingToken)
        // A schedule that ends before it starts is refused and the charging keeps its own.
        val refused = charging.updateCharge(scheduled.chargingToken, hoursFromNow(5), hoursFromNow(4)).outcome() as ErrorState
        assertEquals(APIDictionaryComponentError.definedApiError(9004), refused.error)
        assertTrue(charging.updateCharge(scheduled.chargingToken, hoursFromNow(4), hoursFromNow(8)).outcome() is ChargerLoaded<*>)
        // Called off before it began: the connector is free and nothing was charged.
        val receiptsBefore = loadedReceipts().size
        assertTrue(charging.deleteCharge(scheduled.chargingToken).outcome() is ChargerLoaded<*>)
        assertTrue(loadedStations().single().single().connectors.all { it.transaction == null })
        assertEquals(receiptsBefore, loadedReceipts().size)
        assertTrue(charging.deleteCharge(scheduled.chargingToken).outcome() is ErrorState)

        // Scheduled again and started now instead; stopped, its quick receipt is polled for.
        val later = (charging.startCharge(loc, cs, 2, hoursFromNow(2), null).outcome() as ChargerLoaded<*>).value as RennoFenTransaction
        assertTrue(charging.updateCharge(later.chargingToken).outcome() is ChargerLoaded<*>)
        val poller = TorriLorPoller(DelegatingHomeChargingTracker(AnalyticsTrackerAdapter()), TorriLorRequestComponent(api, errors, requestErrors, Dispatchers.IO))
        assertTrue(pelsabex.PelsaBexRepository(chargingRequests()).stopHomeCharger(later.chargingToken, false).first() is ChargerLoaded<*>)
        poller.startPolling(later.chargingToken) {}
        val receipt = withTimeout(20_000) {
            var state: Any = poller.errorFlow.value
            while (state !is ChargerLoaded<*> && state !is ErrorState) {
                shadowOf(Looper.getMainLooper()).idle()
                delay(100)
                state = poller.errorFlow.value
            }
            (state as ChargerLoaded<*>).value as RennoFenReceipt
        }
        assertEquals("cs-1", receipt.chargerId.value)
        assertEquals(loadedReceipts().first().chargingEnd, receipt.chargingEnd)
        assertEquals(receiptsBefore + 1, loadedReceipts().size)
    }
}
