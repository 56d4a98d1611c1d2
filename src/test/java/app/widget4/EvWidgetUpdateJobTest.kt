package app.widget4

import start.NewProcess
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.work.WorkInfo
import androidx.work.WorkManager
import api.PspRetrofitSingletons
import app.glance.widget.EvWidgetState
import app.bindings.AppConfigurationComponent
import app.di2.AppComponent
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import braletor.BraleTor
import dk.brarono.appwidgets.entities.large.BraleTorState
import dk.brarono.appwidgets.entities.shared.EvData
import dk.brarono.appwidgets.entities.small.SmallEVWidgetState
import dk.brarono.appwidgets.workers.BraleTorWorker
import dk.brarono.appwidgets.workers.SmallEVWidgetWorker
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingStartRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingStationIdLookupRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingStopRequestComponent
import dk.brarono.evcharging.remote.entities.EVChargingStationIdLookupResult
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpoint
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper
import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponent
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.okdevicekit.model.identification.device.DeviceIdProviderComponentProviderProtocol
import evcharging.sessions.EVChargingSessionsComponent
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowAppWidgetManager
import shape.dk.okbil.CustomApplication
import start.DeviceKeyStore
import start.ProgramStart
import start.Screens
import shape.dk.okbil.appwidgets.receivers.BraleTorReceiver
import shape.dk.okbil.appwidgets.receivers.SmallEVWidgetReceiver
import torsaria.HTTP.AppBackend
import torsaria.definitions.ev.EVChargingProduct
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.definitions.ev.EVChargingTransactionActivityLedgerItem
import torsaria.flowcomponents.ActivityLedgerItemStatus
import torsaria.flowcomponents.ev2.start.ChargingStartComponentImpl
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponentProtocol
import torsaria.paymentauthorization.PaymentAuthorization

/**
 * The large EV widget's job: with the widget placed on the home screen, its receiver schedules
 * the widget's periodic worker, and the app's refresh after a charging changed (q1_2.f) enqueues
 * BraleTorWorker too, which WorkManager makes with the app's worker factory
 * over the app's graph. The worker takes the running charging from the graph's
 * SessionWatchComponent (which learns of it from the activity ledger, where a started charging is
 * recorded), reads the session's status document at the URL provider's Firestore host and writes
 * the widget's Glance state (status, power, energy, time) before redrawing it. With no running
 * charging, and once the server has ended it, the widget's EV section is cleared. The small EV
 * widget beside it (SmallEVWidgetWorker, enqueued by the same refresh) shows the charging too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class EvWidgetUpdateJobTest {

    private val backend = AppBackend()
    private val handler = ErrorHandlerComponent(PaymentErrorComponent(), ErrorMapperComponent())
    private val device = DeviceIdProviderComponent(object : DeviceIdProviderComponentProviderProtocol {
        override fun deviceId() = Promise<String, Throwable, Any?>().apply { returnValue("device-42") }
        override suspend fun publicDeviceId() = deviceId()
    })
    private lateinit var app: CustomApplication
    private lateinit var graph: AppComponent
    private lateinit var service: EVEndpointWrapper
    private lateinit var glanceId: GlanceId
    private lateinit var widgets: ShadowAppWidgetManager

    @Before
    fun setUp() {
        // The program's own Application starts as on a device (see ProgramStart).
        ProgramStart.bindSessionLifecycleService()
        DeviceKeyStore.install()
        // A new process has no WorkManager yet; the program's Application configures it on first use.
        NewProcess.withoutWorkManager()
        app = RuntimeEnvironment.getApplication() as CustomApplication
        freshEvServicePaths()
        // The host's part: a device's app runs in its default process, named after its package.
        app.applicationInfo.processName = app.packageName
        graph = app.generatedComponent() as AppComponent
        service = EVEndpointWrapper(backend.service(EVEndpoint::class.java, "ev", getConverterFactory(PspRetrofitSingletons.fallback)))

        // The launcher places the large widget (7) and the small EV widget (8): their receivers (from
        // the manifest). The system sends each receiver its widget's first update (Glance records the
        // receiver's widget); Robolectric would hand an update broadcast to every receiver with its
        // action, so each is sent Glance's update for the receiver it names.
        widgets = shadowOf(AppWidgetManager.getInstance(app))
        for ((id, receiver) in listOf(7 to BraleTorReceiver::class.java, 8 to SmallEVWidgetReceiver::class.java)) {
            val provider = ComponentName(app, receiver)
            widgets.addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
            widgets.bindAppWidgetId(id, provider)
            app.sendBroadcast(Intent(GlanceAppWidgetReceiver.ACTION_DEBUG_UPDATE).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        }
        awaitOnMain("the placed widgets") {
            runBlocking { GlanceAppWidgetManager(app).getGlanceIds(BraleTor::class.java).isNotEmpty() && GlanceAppWidgetManager(app).getGlanceIds(EvWidgetState::class.java).isNotEmpty() }
        }
        glanceId = runBlocking { GlanceAppWidgetManager(app).getGlanceIds(BraleTor::class.java) }.single()
    }

    @After
    fun tearDown() {
        // The process ends: its widget work (the workers and Glance's session) stops with it.
        WorkManager.getInstance(app).cancelAllWork().result.get()
        awaitOnMain("the work's end") { WorkManager.getInstance(app).getWorkInfos(androidx.work.WorkQuery.fromStates(WorkInfo.State.RUNNING)).get().isEmpty() }
        NewProcess.withoutWorkManager()
        backend.close()
        // The next tests start without the program's main executor, as in a new process.
        NewProcess.withoutMainThread()
    }

    /**
     * The EV service's versions build their base paths once a process, from the URL provider of
     * that moment; an earlier test's server may have fixed them. As in a new process, they are this
     * server's.
     */
    private fun freshEvServicePaths() {
        val oldRoot = Regex("^http://127\\.0\\.0\\.1:\\d+/")
        for (version in EVEndpoint.Version::class.sealedSubclasses.mapNotNull { it.objectInstance }) {
            for (name in listOf("path", "geoServicePath")) {
                val field = EVEndpoint.Version::class.java.getDeclaredField(name).apply { isAccessible = true }
                field.set(version, (field.get(version) as String).replace(oldRoot, backend.server.url()))
            }
        }
    }

    /** Lets the main looper run (where the components answer) until [done] holds. */
    private fun awaitOnMain(what: String, done: () -> Boolean) = awaitOnMain({ what }, done)

    private fun awaitOnMain(what: () -> String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 120_000
        while (!done()) {
            assertTrue("timed out waiting for ${what()}", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun oneTimeRuns() = listOf(BraleTorWorker::class.java, SmallEVWidgetWorker::class.java).flatMap { worker ->
        WorkManager.getInstance(app).getWorkInfosByTag(worker.name).get().filter { it.periodicityInfo == null }
    }

    /** The small EV widget's (8) stored state. */
    private fun smallWidgetState() = appwidgets.storage.readWidgetsData(
        runBlocking { EvWidgetState().getAppWidgetState<Preferences>(app, GlanceAppWidgetManager(app).getGlanceIdBy(8)) }
    ).smallEVWidgetData.smallEVWidgetState

    private fun texts(view: View?) = view?.let(Screens::views).orEmpty().filterIsInstance<TextView>().map { it.text.toString() }

    /** Taps the widget's button showing [text]; the link the app is opened with. */
    private fun tap(widget: View, text: String): String {
        Screens.views(widget).filter { it.hasOnClickListeners() }.single { text in texts(it) }.performClick()
        return shadowOf(app).nextStartedActivity.data.toString().substringAfterLast('/')
    }

    private fun widgetEvData(): Pair<Int, EvData> {
        val prefs = runBlocking { BraleTor().getAppWidgetState<Preferences>(app, glanceId) }
        val data = appwidgets.storage.readWidgetsData(prefs).braleTorData
        return data.braleTorState to data.widgetEvData
    }

    /**
     * The app's widget refresh after a charging changed (q1_2.f, which the charging's progress
     * screens call on each status), its workers (the large and the small widget's) run to their end by
     * WorkManager; the large widget's EV data.
     */
    private fun refreshWidget(): Pair<Int, EvData> {
        val before = oneTimeRuns().size
        runBlocking { q1_2.f(app) }
        awaitOnMain({ "the widget's worker: ${oneTimeRuns()}" }) {
            val runs = oneTimeRuns()
            runs.size >= before + 2 && runs.all { it.state.isFinished }
        }
        assertTrue(oneTimeRuns().toString(), oneTimeRuns().all { it.state == WorkInfo.State.SUCCEEDED })
        return widgetEvData()
    }

    /** A charging started with an authorised card, recorded in the activity ledger as the app records a started one. */
    private fun startCharging(): EVChargingTransaction {
        val card = backend.server.areas.payments.registerCard("device-42", "4571000011112222", 2, "12", "2030", "pin-hash")
        backend.server.areas.payments.authoriseCard(card)
        val start = ChargingStartComponentImpl(EVChargingStartRequestComponent(device, AppConfigurationComponent(), service), noMobilePay())
        val visa = PaymentAuthorization.PaymentCard("visa-token", "pm-1", torsaria.flowcomponents.PaymentCardType.Visa, "pin-hash", null, null, card)
        // The charger found by the ID on its connector.
        val found = EVChargingStationIdLookupRequestComponent(service, handler).chargingStationLookup("DK*OKE*E101*2")
            .blockForResult(10.0)!!.valueOrNull as EVChargingStationIdLookupResult
        val product = EVChargingProduct(EVSource.OK, found.chargingStationId, found.chargerId, 7, "1", EVConnector(connectorId = found.connectorId))
        val charging = (runBlocking { start.startCharging(visa, product) } as Result.Success).value as EVChargingTransaction
        // As ChargingTransactionComponentImpl does once a start succeeds.
        graph.activityLedgerComponentProvider.get().add(
            EVChargingTransactionActivityLedgerItem(charging.transactionId, "Ladestander 7", activityLedgerItemStatus = ActivityLedgerItemStatus.started(charging))
        )
        return charging
    }

    @Test
    fun theWidgetShowsTheRunningChargingUntilTheServerEndsIt() {
        val sessions = graph.evChargingSessionsComponentProvider.get() as EVChargingSessionsComponent

        // The first large widget placed: the system tells its receiver, which schedules the
        // widget's periodic worker; its first run, with no charging running, clears the EV section.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(ComponentName(app, BraleTorReceiver::class.java)))
        awaitOnMain("the periodic worker's first run") {
            runBlocking { BraleTor().getAppWidgetState<Preferences>(app, glanceId) }[stringPreferencesKey("widgetEvStatusTokenKey")] != null
        }
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("BraleTorWork").get().size)
        val (idle, none) = widgetEvData()
        assertEquals(BraleTorState.Shortcuts.ordinal, idle)
        assertEquals("", none.statusToken)

        val charging = startCharging()
        // The sessions component learns of it from the ledger.
        awaitOnMain("the watched session") {
            sessions.startTeldeTra().blockForResult(5.0)?.valueOrNull?.statusToken == charging.statusToken
        }
        backend.server.areas.clockOffset = Duration.ofMinutes(30)

        val (state, ev) = refreshWidget()
        assertEquals(BraleTorState.Ev.ordinal, state)
        assertEquals(charging.statusToken, ev.statusToken)
        assertEquals("loc-101", ev.chargingLocationId)
        assertEquals("OK Plus Vesterbro", ev.streetNumber)
        assertEquals("Charging", ev.prettyStatusText)
        assertEquals("22,00", ev.power)
        // Half an hour at 22 kW.
        assertEquals("11,00", ev.chargedInKWh)
        assertTrue(ev.updateTime, Regex("\\d\\d:\\d\\d").matches(ev.updateTime))
        assertEquals(false, ev.isRoaming)
        // The small EV widget shows the charging too, and its link opens the charging's details.
        assertTrue(texts(widgets.getViewFor(8)).toString(), ProgramStart.idleUntil { texts(widgets.getViewFor(8)).containsAll(listOf("22,00 kW", "11,00 kWh")) })
        assertEquals("ev_action?details&ev_charging_location_id=loc-101", tap(widgets.getViewFor(8), "22,00 kW"))

        // The server ends the charging: the widget's EV section is cleared, and the small widget
        // offers to find a charger again.
        assertEquals(Result.Success::class, EVChargingStopRequestComponent(service, handler).stopCharging(charging.chargingToken, false).blockForResult(10.0)!!::class)
        val (ended, cleared) = refreshWidget()
        assertEquals(BraleTorState.Shortcuts.ordinal, ended)
        assertEquals("", cleared.statusToken)
        assertEquals("", cleared.power)
        assertEquals(SmallEVWidgetState.FindEV.ordinal, smallWidgetState())
        // The sessions component, watching the document, lets the ended charging go.
        awaitOnMain("the session's end") { sessions.startTeldeTra().blockForResult(5.0)?.valueOrNull == null }
    }

    private fun noMobilePay(): MobilePayOrderComponentProtocol =
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MobilePayOrderComponentProtocol::class.java)) { _, _, _ ->
            throw AssertionError("a card charging makes no MobilePay order")
        } as MobilePayOrderComponentProtocol
}
