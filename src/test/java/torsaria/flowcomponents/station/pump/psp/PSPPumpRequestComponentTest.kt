/*
 * Calls PSPPumpRequestComponent.openPump directly against the server's appservice endpoint,
 * passing the PIN hash as given. It checks the PumpRequestError codes in the order a card meets
 * them: 40030 before authorisation, 101 for a wrong hash after it, then success, then 300 while
 * the pump fuels.
 */
package torsaria.flowcomponents.station.pump.psp

import api.PspRetrofitSingletons
import app.bindings.AppContext
import coroutines.AppCoroutineScopeProviderImpl
import dk.brarono.okbilistkit.network.getConverterFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torsaria.HTTP.AppBackend
import torsaria.flowcomponents.station.pump.OpenPumpResponse
import torsaria.flowcomponents.station.pump.PumpRequestError
import torsaria.flowcomponents.station.pump.psp.network.PSPPumpRetrofitService

/** Fuel paid with a provider card: the pump opens for the card's PIN once its payments are authorised, and not while busy. */
@RunWith(RobolectricTestRunner::class)
class PSPPumpRequestComponentTest {

    private val backend = AppBackend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aPumpOpensForTheCardsPinOnceItsPaymentsAreAuthorised() {
        // Set inside the test, as this class has no @Before.
        AppContext.application = RuntimeEnvironment.getApplication()
        val payments = backend.server.areas.payments
        // Returns the card's token. hash-1234 is the PIN hash that the later opens must match.
        val card = payments.registerCard("device-42", "5413000011112222", 1, "09", "2029", "hash-1234")
        val service = backend.service(PSPPumpRetrofitService::class.java, "appservice", getConverterFactory(PspRetrofitSingletons.fallback))
        val pumps = PSPPumpRequestComponent(service, AppCoroutineScopeProviderImpl())
        // Always station 101 and pump 2; only the PIN hash varies between calls.
        fun open(pin: String) = pumps.openPump(101, 2, card, pin, null, null).blockForResult(10.0)!!

        // The right hash still gets 40030 until authoriseCard.
        assertEquals(PumpRequestError.definedError(40030), open("hash-1234").errorOrNull)
        payments.authoriseCard(card)
        assertEquals(PumpRequestError.definedError(101), open("hash-0000").errorOrNull)
        val opened = open("hash-1234").valueOrNull!!.transactionStatus as OpenPumpResponse.TransactionStatus.available
        // The purchase token is the transaction ID with a K prefix.
        assertEquals("K${opened.transactionID}", opened.purchaseToken)
        // The pump is busy until its fuelling ends.
        assertEquals(PumpRequestError.definedError(300), open("hash-1234").errorOrNull)
    }
}
