package app.widget4

import android.os.Looper
import api.PspRetrofitSingletons
import app.bindings.AppContext
import app.common.DateFormatters
import app.evcharging.api.ChargingTransactionApi
import app.di2.AppComponent
import app.di2.SwitchingProvider
import com.google.firebase.FirebaseApp
import dk.brarono.appwidgets.entities.shared.evStatuses
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus.StopReason
import dk.brarono.evcharging.shared.entities.PaymentStatus
import evcharging.sessions.ChargingSessionSource
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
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
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Retrofit
import torsaria.HTTP.AppBackend

/**
 * A charging session's status document (OK/Emsp/RemoteTransactions/{statusToken}) as the
 * replacement server holds it, read by the app's own Firestore readers: the session status
 * component the app builds (SwitchingProvider case 782, on the graph's Firestore, case 781) follows
 * the document as it changes and reports the session finished once it is gone; the widgets' read
 * of it (ChargingTransactionApi at the URL provider's Firestore host) gets its status, power,
 * energy and times, and Firestore's 404 when there is none.
 */
@RunWith(RobolectricTestRunner::class)
class FirestoreSessionDocumentTest {

    private val backend = AppBackend()
    private val documents get() = backend.server.documents
    private val token = "status-tok-1"
    private val path = "OK/Emsp/RemoteTransactions/$token"

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app)
        }
    }

    @After
    fun tearDown() = backend.close()

    /** Lets the main looper run (where Firestore's listeners are called) until [done] holds. */
    private fun awaitOnMain(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    @Test
    fun theSessionStatusComponentFollowsTheDocumentUntilItIsGone() {
        documents[path] = mapOf(
            "status" to "Charging",
            "chargeInWh" to 1500L,
            "powerInW" to 7000L,
            "paymentStatus" to "Open",
            "statusUpdated" to Date(1_700_000_000_000L),
        )
        @Suppress("UNCHECKED_CAST")
        val source = SwitchingProvider<ChargingSessionSource>(AppComponent(RuntimeEnvironment.getApplication()), 782).get()
        val seen = CopyOnWriteArrayList<EVChargingSessionStatus?>()
        val scope = CoroutineScope(Dispatchers.IO)
        @Suppress("UNCHECKED_CAST")
        val statuses = source.getSessionStatuses() as Flow<EVChargingSessionStatus?>
        scope.launch { statuses.collect { seen.add(it) } }
        try {
            source.watch(token)
            awaitOnMain("the charging status") { seen.isNotEmpty() }
            val charging = seen.last()!!
            assertEquals(token, charging.sessionId)
            val status = charging.status as SessionStatus.charging
            assertEquals(1500.0, status.chargeAmount!!.wattHourDelivered, 0.0)
            assertEquals(7000.0, status.chargeAmount!!.wattCurrent, 0.0)
            assertEquals(PaymentStatus.Open, charging.paymentStatus)
            assertEquals(Date(1_700_000_000_000L), charging.statusUpdatedDate)

            // The backend ends the charging: the next poll brings the finished document.
            documents[path] = mapOf(
                "status" to "Finished",
                "chargeInWh" to 9800L,
                "stopReason" to "PlugInsertTimeout",
                "paymentStatus" to "Concluded",
            )
            awaitOnMain("the finished status") { seen.last()?.status is SessionStatus.finished }
            assertEquals(SessionStatus.finished(StopReason.plugInsertTimeout), seen.last()!!.status)
            assertEquals(PaymentStatus.Concluded, seen.last()!!.paymentStatus)

            // The document is removed: no document counts as finished without a stop reason.
            val before = seen.size
            documents.remove(path)
            awaitOnMain("the missing document") { seen.size > before }
            assertEquals(SessionStatus.finished(null), seen.last()!!.status)
            assertEquals(PaymentStatus.Concluded, seen.last()!!.paymentStatus)
        } finally {
            source.watch(null)
            scope.cancel()
        }
    }

    /**
     * The widgets' Firestore read (ActiveEvDataUpdater, EvWidgetUpdate): the session's status
     * document through the program's ChargingTransactionApi, at the Firestore host of the URL
     * provider in force and the default Firebase app's project, as the widgets build its Retrofit.
     * (The widgets' whole update ends in Glance's redraw, which needs WorkManager and
     * androidx.concurrent's ListenableFuture.await, a library not on the class path here.)
     */
    private fun widgetApi(): ChargingTransactionApi {
        val projectId = FirebaseApp.getInstance().options.projectId
        return Retrofit.Builder()
            .baseUrl("${AppContext.getInstance().urlProvider.firestoreBaseUrl}v1/projects/$projectId/databases/(default)/documents/OK/Emsp/")
            .addConverterFactory(getConverterFactory(PspRetrofitSingletons.fallback))
            .build()
            .create(ChargingTransactionApi::class.java)
    }

    @Test
    fun theWidgetsReadTheSessionDocumentAndFailWithoutOne() = runBlocking {
        val updated = Date(1_700_000_100_000L)
        documents[path] = mapOf(
            "status" to "Charging",
            "chargeInWh" to 12500L,
            "powerInW" to 7400L,
            "powerUpdated" to updated,
            "statusUpdated" to Date(1_700_000_000_000L),
        )
        assertEquals("http://127.0.0.1:", AppContext.getInstance().urlProvider.firestoreBaseUrl.take(17))

        val fields = widgetApi().fetchTransaction(token).fields
        assertEquals("Charging", fields.status!!.stringValue)
        assertTrue(fields.status!!.stringValue in evStatuses)
        assertEquals("12500", fields.chargedInWh!!.integerValue)
        assertEquals("7400", fields.powerInWatts!!.integerValue)
        // The widget shows the power's time as the device's clock time.
        assertEquals(SimpleDateFormat("HH:mm").format(updated), DateFormatters.toTimeString(fields.powerUpdated!!.timestampValue!!))

        // The session ends: the widget reads the new status, which it does not show.
        documents[path] = mapOf("status" to "Finished", "chargeInWh" to 13000L)
        val finished = widgetApi().fetchTransaction(token).fields
        assertTrue(finished.status!!.isFinished)
        assertTrue(finished.status!!.stringValue !in evStatuses)
        assertNull(finished.powerUpdated)

        // No document for the session: Firestore's 404, on which the widgets clear their EV data.
        documents.remove(path)
        val missing = runCatching { widgetApi().fetchTransaction(token) }.exceptionOrNull()
        assertEquals(404, (missing as HttpException).code())
        assertTrue(missing.response()!!.errorBody()!!.string().contains("NOT_FOUND"))
    }
}
