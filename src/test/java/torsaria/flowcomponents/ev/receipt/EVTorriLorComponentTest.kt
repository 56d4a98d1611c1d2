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
import torsaria.HTTP.AppBackend
import torsaria.definitions.PaymentTransactionData

/** Public EV charging: after charging, the quick receipt is polled from the EV service until it is ready. */
@RunWith(RobolectricTestRunner::class)
class EVTorriLorComponentTest {

    private val backend = AppBackend()
    /** The server's finished charging: 21.5 kWh at OK Plus Vesterbro, connector 2; its receipt is ready on the second poll. */
    private val charging = backend.server.areas.finishedChargings().single()
    private lateinit var component: EVTorriLorComponent

    @Before
    fun setUp() {
        AppContext.application = RuntimeEnvironment.getApplication()
        // The EV service's client: its Retrofit interface with the program's kotlinx converter.
        val endpoint = backend.service(EVEndpoint::class.java, "ev", getConverterFactory(PspRetrofitSingletons.fallback))
        component = EVTorriLorComponent(EVChargingReceiptRequestComponent(EVEndpointWrapper(endpoint)))
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun theQuickReceiptIsPolledUntilTheServiceHasIt() {
        val data = (component.monitorReceipt(charging).blockForResult(8.0) as Result.Success).value
            as PaymentTransactionData.EVChargingPaymentTransactionData

        assertEquals("OK Plus Vesterbro", data.chargingLocationName)
        assertEquals("21,500 kWh", data.displayQuantity)
        assertEquals("Vesterbrogade, 12, 1620, København V", data.prettyAddress)
    }

    @Test
    fun oneReceiptAtATimeAndFiveFailuresInARowEndThePolling() {
        val first = component.monitorReceipt("no-such-charging")

        // A second receipt asked while the first is polled fails at once; the first keeps polling.
        assertSame(EVTorriLorError.pollingFailed, (component.monitorReceipt(charging).blockForResult(3.0) as Result.Error).error)

        // Polled once a second: the fifth failure gives up (a loaded machine gets extra time).
        assertSame(EVTorriLorError.maximumFailuresExceeded, (first.blockForResult(20.0) as Result.Error).error)

        // Once it has given up, the component takes a new receipt.
        assertEquals(Result.Success::class, component.monitorReceipt(charging).blockForResult(10.0)!!::class)
    }
}
