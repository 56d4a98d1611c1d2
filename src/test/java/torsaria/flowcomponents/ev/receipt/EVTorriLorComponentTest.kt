package torsaria.flowcomponents.ev.receipt

import api.PspRetrofitSingletons
import app.bindings.AppContext
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingReceiptRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpoint
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper
import dk.brarono.okbilistkit.network.getConverterFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torsaria.HTTP.BackendTestServer
import torsaria.definitions.PaymentTransactionData

/** Job F6 (public EV charging): after charging, the quick receipt is polled from the EV service until it is ready. */
@RunWith(RobolectricTestRunner::class)
class EVTorriLorComponentTest {

    private val server = BackendTestServer()
    private lateinit var component: EVTorriLorComponent

    private val receipt = """{"purchaseTimestamp":"2026-03-02T18:40:00+01:00","chargingStationLocationName":"OK Plus Vesterbro",
        "standernr":2,"amountKwh":21.5,"address":{"vejnavn":"Vesterbrogade","husnr":"12","postnr":"1620","by":"København V"}}"""

    @Before
    fun setUp() {
        AppContext.application = RuntimeEnvironment.getApplication()
        // The EV service's client: its Retrofit interface with the program's kotlinx converter.
        val endpoint = server.service(EVEndpoint::class.java, getConverterFactory(PspRetrofitSingletons.fallback))
        component = EVTorriLorComponent(EVChargingReceiptRequestComponent(EVEndpointWrapper(endpoint)))
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun theQuickReceiptIsPolledUntilTheServiceHasIt() {
        server.answers("tok-1", "", status = 404)
        server.thenAnswers("tok-1", receipt)

        val data = (component.monitorReceipt("tok-1").blockForResult(8.0) as Result.Success).value
            as PaymentTransactionData.EVChargingPaymentTransactionData

        assertEquals(2, server.sent("tok-1").size)
        assertEquals("OK Plus Vesterbro", data.chargingLocationName)
        assertEquals("21,500 kWh", data.displayQuantity)
        assertEquals("Vesterbrogade, 12, 1620, København V", data.prettyAddress)
    }

    @Test
    fun oneReceiptAtATimeAndFiveFailuresInARowEndThePolling() {
        server.answers("tok-2", "", status = 500)
        val first = component.monitorReceipt("tok-2")

        // A second receipt asked while the first is polled fails at once; the first keeps polling.
        assertSame(EVTorriLorError.pollingFailed, (component.monitorReceipt("tok-3").blockForResult(3.0) as Result.Error).error)

        // Polled once a second: the fifth failure gives up (a loaded machine gets extra time).
        assertSame(EVTorriLorError.maximumFailuresExceeded, (first.blockForResult(20.0) as Result.Error).error)
        assertEquals(5, server.sent("tok-2").size)

        // Once it has given up, the component takes a new receipt.
        server.answers("tok-3", receipt)
        assertEquals(Result.Success::class, component.monitorReceipt("tok-3").blockForResult(10.0)!!::class)
    }
}
