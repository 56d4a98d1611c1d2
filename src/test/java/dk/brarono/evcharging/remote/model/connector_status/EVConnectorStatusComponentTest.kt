package dk.brarono.evcharging.remote.model.connector_status

import start.NewProcess
import android.os.Looper
import api.PspRetrofitSingletons
import app.bindings.AppConfigurationComponent
import app.common.ObserverKey
import app.di2.AppComponent
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import app.evcharging.model.ConnectorsOk
import app.evcharging.model.EVIdentifier
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.entities.EVChargingStationIdLookupResult
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingStartRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingStationIdLookupRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingStopRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpoint
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper
import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponent
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.okdevicekit.model.identification.device.DeviceIdProviderComponentProviderProtocol
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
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
import shape.dk.okbil.CustomApplication
import start.DeviceKeyStore
import start.ProgramStart
import torsaria.HTTP.AppBackend
import torsaria.definitions.ev.EVChargingProduct
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.flowcomponents.ev2.start.ChargingStartComponentImpl
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponentProtocol
import torsaria.paymentauthorization.PaymentAuthorization

/**
 * Connector availability: the program's connector status component (as its graph builds it, over
 * the Firestore backend), watching an OK location, reads the location's connectors' status
 * documents (a query on OK/Emsp/ChargingStations/Status/Connectors, which the Firestore stand-in
 * answers from the replacement server). A charger is available, occupied (charging) once a charging
 * is started on it with the app's EV charging components, and available again once it is stopped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class EVConnectorStatusComponentTest {

    private val backend = AppBackend()
    private val handler = ErrorHandlerComponent(PaymentErrorComponent(), ErrorMapperComponent())
    private val device = DeviceIdProviderComponent(object : DeviceIdProviderComponentProviderProtocol {
        override fun deviceId() = Promise<String, Throwable, Any?>().apply { returnValue("device-42") }
        override suspend fun publicDeviceId() = deviceId()
    })
    private lateinit var graph: AppComponent
    private lateinit var service: EVEndpointWrapper
    private val collecting = CoroutineScope(Dispatchers.Default + Job())

    @Before
    fun setUp() {
        // The program's own Application starts as on a device (see ProgramStart).
        ProgramStart.bindSessionLifecycleService()
        DeviceKeyStore.install()
        NewProcess.withoutWorkManager()
        val app = RuntimeEnvironment.getApplication() as CustomApplication
        graph = app.generatedComponent() as AppComponent
        service = EVEndpointWrapper(backend.service(EVEndpoint::class.java, "ev", getConverterFactory(PspRetrofitSingletons.fallback)))
    }

    @After
    fun tearDown() {
        collecting.cancel()
        NewProcess.withoutWorkManager()
        backend.close()
        // The next tests start without the program's main executor, as in a new process.
        NewProcess.withoutMainThread()
    }

    /** Lets the main looper run (where the snapshot listeners are called) until [done] holds. */
    private fun awaitOnMain(what: () -> String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("timed out waiting for ${what()}", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun aChargerIsOccupiedWhileAChargingRunsOnIt() {
        val component = graph.evConnectorStatusComponentProvider.get()
        // Each snapshot brings the statuses that changed; the latest one of each charger's connector.
        val statuses = ConcurrentHashMap<Pair<EVIdentifier, Int>, ConnectorStatus>()
        collecting.launch {
            component.connectorStatuses.collect { result ->
                if (result is ConnectorsOk) {
                    result.connectorStatuses.filter { it.locationId == EVIdentifier("loc-101") }
                        .forEach { statuses[it.chargerId to it.connectorId] = it.status }
                }
            }
        }
        // The popover of OK Plus Vesterbro watches its location; its chargers are cs-101-1 and
        // cs-101-2 (the location's chargingStationId), connectors 1 and 2 (numbered by spot).
        component.watch("loc-101", ObserverKey("popover"))
        val first = EVIdentifier("cs-101-1") to 1
        val second = EVIdentifier("cs-101-2") to 2
        awaitOnMain({ "both chargers available: $statuses" }) {
            statuses[first] == ConnectorStatus.available && statuses[second] == ConnectorStatus.available
        }
        assertEquals(2, statuses.size)

        // A charging started on the second charger (EVSE DK*OKE*E101*2) with an authorised card.
        val card = backend.server.areas.payments.registerCard("device-42", "4571000011112222", 2, "12", "2030", "pin-hash")
        backend.server.areas.payments.authoriseCard(card)
        val found = EVChargingStationIdLookupRequestComponent(service, handler).chargingStationLookup("DK*OKE*E101*2")
            .blockForResult(10.0)!!.valueOrNull as EVChargingStationIdLookupResult
        val product = EVChargingProduct(EVSource.OK, found.chargingStationId, found.chargerId, 7, "1", EVConnector(connectorId = found.connectorId))
        val visa = PaymentAuthorization.PaymentCard("visa-token", "pm-1", torsaria.flowcomponents.PaymentCardType.Visa, "pin-hash", null, null, card)
        val start = ChargingStartComponentImpl(EVChargingStartRequestComponent(device, AppConfigurationComponent(), service), noMobilePay())
        val charging = (runBlocking { start.startCharging(visa, product) } as Result.Success).value as EVChargingTransaction
        awaitOnMain({ "the second charger occupied: $statuses" }) { statuses[second] == ConnectorStatus.charging }
        assertEquals(ConnectorStatus.available, statuses[first])

        // The charging stopped: the charger is free again.
        assertEquals(Result.Success::class, EVChargingStopRequestComponent(service, handler).stopCharging(charging.chargingToken, false).blockForResult(10.0)!!::class)
        awaitOnMain({ "the second charger available again: $statuses" }) { statuses[second] == ConnectorStatus.available }
        assertEquals(ConnectorStatus.available, statuses[first])
    }

    private fun noMobilePay(): MobilePayOrderComponentProtocol =
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MobilePayOrderComponentProtocol::class.java)) { _, _, _ ->
            throw AssertionError("a card charging makes no MobilePay order")
        } as MobilePayOrderComponentProtocol
}
