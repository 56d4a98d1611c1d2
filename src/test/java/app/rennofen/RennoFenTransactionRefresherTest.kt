/*
 * Drives RennoFenTransactionRefresher against an in-process AppBackend. Chargings are started
 * through the home charger API, and loadAndWatchTransactions loads them into the refresher's
 * transactions state and an OKCacheWithDefault list. AppRennoFenSessionsStatusProvider reads their
 * live status from Firestore documents the backend serves. setUp builds the app context, Prefs,
 * API client, error handlers and cache before the refresher that takes them, and tearDown closes
 * the backend.
 */
package app.rennofen

import android.os.Looper
import api.PspRetrofitSingletons
import app.bindings.AppContext
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import app.logging.AuthInterceptorProvider
import com.google.firebase.firestore.FirebaseFirestore
import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus
import coroutines.AppCoroutineScopeProviderImpl
import dk.brarono.cachekit.CacheKitModule
import dk.brarono.cachekit.OKCacheWithDefault
import dk.brarono.cachekit.Prefs
import dk.brarono.evcharging.home.entities.RennoFenStartRequest
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.RequestErrorParser
import java.util.Date
import killswitch.ResourceStringProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.builtins.ListSerializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rennofen.api.RennoFenChargingApi
import shape.dk.okbil.pages.find.ev_charging.sessions.AppRennoFenSessionsStatusProvider
import torsaria.HTTP.AppBackend

/** Home charger: the charger's current chargings are loaded, kept for the card, and their live status watched. */
@RunWith(RobolectricTestRunner::class)
class RennoFenTransactionRefresherTest {

    private val backend = AppBackend()
    private val firestore = FirebaseFirestore.getInstance()
    /**
     * The test keeps this provider and gives the same object to the refresher, so it reads the
     * statuses the refresher watches.
     */
    private val statuses = AppRennoFenSessionsStatusProvider(firestore)
    private lateinit var api: RennoFenChargingApi
    private lateinit var cache: OKCacheWithDefault<List<RennoFenTransaction>>
    private lateinit var refresher: RennoFenTransactionRefresher

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        // Prefs is set up under a name of its own before the cache below is created.
        Prefs.initializePrefs(app, "t1")
        // Built as the app graph builds it (SwitchingProvider case 828), on the home charger API's kotlinx client.
        api = backend.service(RennoFenChargingApi::class.java, "ev", getConverterFactory(PspRetrofitSingletons.fallback))
        val handler = ErrorHandlerComponent(PaymentErrorComponent(), ErrorMapperComponent())
        val parser = RequestErrorParser(ResourceStringProvider(app))
        val crashLog = object : AuthInterceptorProvider { override fun log(message: String) = Unit }
        // The cache uses CacheKitModule's sessions store and a kotlinx list serializer, with
        // emptyList() as its default value.
        cache = OKCacheWithDefault(CacheKitModule().getRennoFenSessions(), true, ListSerializer(RennoFenTransaction.serializer()), emptyList())
        // The test keeps references to statuses and cache, so its assertions see what the
        // refresher wrote. Both error handler kinds wrap the same handler and parser.
        refresher = RennoFenTransactionRefresher(
            statuses, cache,
            RennoFenTransactionRefreshComponent(api, NetworkErrorHandler(handler, false, parser), NetworkErrorHandler2(handler, false, crashLog, parser)),
            Dispatchers.IO, AppCoroutineScopeProviderImpl(),
        )
    }

    @After
    fun tearDown() = backend.close()

    /** Starts a charging at the user's home charger (loc-1) on [connector]. */
    private suspend fun startCharging(connector: Int) =
        api.startCharging(RennoFenStartRequest("cs-1", connector, "device-42", null, null)).body()!!

    @Test
    fun currentChargingsAreKeptAndTheirLiveStatusWatched() = runBlocking {
        // Only connector 2 is started in this test, so the load is expected to find exactly this
        // charging.
        val started = startCharging(connector = 2)
        // The session's status document, which Firestore (under replacement.url) reads from the server.
        backend.server.documents["OK/Emsp/RemoteTransactions/${started.firestoreToken}"] = mapOf("status" to "Charging", "chargeInWh" to 4200.0)

        refresher.loadAndWatchTransactions()

        // single() asserts that exactly one charging was loaded, and the cache must then hold that
        // same list.
        val loaded = refresher.transactions.value.single()
        assertEquals(started.chargingToken, loaded.chargingToken)
        assertEquals("cs-1", loaded.chargerId.value)
        assertEquals(2, loaded.connectorId)
        assertEquals(listOf(loaded), cache.readCache())
        // The listener polls the server off the main thread and is called on the main looper.
        val live = withTimeout(20_000) {
            // seen is written by the IO coroutine and polled here. Each round idles the main
            // looper so the listener's callbacks can run, until a status arrives or the timeout
            // ends the test.
            var seen: List<EVChargingSessionStatus>? = null
            // first suspends until a non-empty status list arrives, skipping any empty ones.
            launch(Dispatchers.IO) { seen = statuses.sessionStatuses.first { it.isNotEmpty() } }
            while (seen == null) {
                shadowOf(Looper.getMainLooper()).idle()
                delay(100)
            }
            seen!!
        }.single()
        assertEquals(started.firestoreToken, live.sessionId)
        // The document's status "Charging" must come through as SessionStatus.charging.
        assertTrue(live.status is SessionStatus.charging)
    }

    @Test
    fun aReloadKeepsKnownStatusesAndAFailedReloadKeepsWhatWasThere() = runBlocking {
        val first = startCharging(connector = 1)
        refresher.loadAndWatchTransactions()
        // Meanwhile the card has learnt the charging's live status.
        val known = refresher.transactions.value.single().copy(status = SessionStatus.charging(null, Date(1_000)))
        cache.cache(listOf(known))

        // The server lists the known charging (without status) and a new one.
        val second = startCharging(connector = 2)
        refresher.loadAndWatchTransactions()
        // Destructuring expects the known charging first and the new one second. The new one has
        // no status in the cache yet, so it shows as unknown.
        val (one, two) = refresher.transactions.value
        assertEquals(known.status, one.status)
        assertEquals(SessionStatus.unknown, two.status)

        // The charge box stops answering: the reload fails and what was there stays.
        backend.server.areas.homeChargerOnline = false
        // With the charger offline this reload fails. Both the state and the cache must still list
        // both status tokens in the order the chargings were started.
        refresher.loadAndWatchTransactions()
        val tokens = listOf(first.firestoreToken, second.firestoreToken)
        assertEquals(tokens, refresher.transactions.value.map { it.statusToken })
        assertEquals(tokens, cache.readCache().map { it.statusToken })
        // Idling the main looper lets any callbacks posted during the reloads run before the test
        // ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
