package torsaria.flowcomponents.station.pump

import app.bindings.AppContext
import app.dispatch.PumpComponent2
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import app.tracking2.PumpTracker
import coroutines.AppCoroutineScopeProviderImpl
import definitions.TransactionError
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationComponentV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import torsaria.HTTP.BackendTestServer
import torsaria.definitions.ProductType
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.Product
import torsaria.flowcomponents.station.pump.psp.PSPPumpRequestComponent
import torsaria.flowcomponents.station.pump.psp.network.PSPPumpRetrofitService
import torsaria.paymentauthorization.PaymentAuthorization
import torsaria.paymentauthorization.okcard.OKCardType

/** Job D1 (fuel at the pump): the chosen OK card opens the pump and gives the transaction the fuelling is followed by. */
@RunWith(RobolectricTestRunner::class)
class PumpComponentTest {

    private val server = BackendTestServer()
    private val pump = Product(id = 4, stationID = 1207, displayID = 4, type = ProductType.fuel)
    private val okCard = PaymentAuthorization.OKCard("card-token", "pm-1", OKCardType.Consumer, "1234", null, null, 5501, null)

    @Before
    fun setUp() {
        AppContext.application = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() = server.close()

    private fun open(authorization: PaymentAuthorization = okCard): Result<StationTransaction, Throwable> {
        val mapper = ErrorMapperComponent()
        val psp = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(PSPPumpRetrofitService::class.java)
        val component = PumpComponent(
            transactionID = "tx-1",
            product = pump,
            requestComponent = PumpComponent2(server.creator),
            pspPumpRequestComponent = PSPPumpRequestComponent(psp, AppCoroutineScopeProviderImpl()),
            errorHandler = ErrorHandlerComponent(PaymentErrorComponent(), mapper),
            pumpTrackingProvider = PumpTracker(app.error.mapping.ErrorHandlerComponent(mapper, AppConfigurationComponentV2())),
        )
        return component.openPump(authorization, ProductType.fuel).blockForResult(10.0)!!
    }

    private fun opened(statusCode: Int, pollingSeconds: Int) =
        """{"AabnStanderV3Result":{"Statuskode":$statusCode,"Koebtoken":"purchase-9","TankningLoebenr":77,
           "TankningKvitteringMaxPollingTime":600,"TankningKvitteringPollingInterval":$pollingSeconds}}"""

    @Test
    fun anOkCardOpensThePumpAndTheFuellingCanBePolled() {
        server.answers("AabnStanderV3", opened(statusCode = 0, pollingSeconds = 5))
        val before = System.currentTimeMillis()

        val transaction = (open() as Result.Success).value as StationTransaction.transactionStatusAvailable

        // The server gets the card, PIN and coop number under its own keys, for the chosen pump.
        val sent = server.sent("AabnStanderV3").single()
        for (key in listOf("\"konceptanlaegsnr\":1207", "\"standernr\":4", "\"korttoken\":\"card-token\"", "\"pinkode\":\"1234\"", "\"coopMedlemsnr\":5501")) {
            assertTrue(sent, sent.contains(key))
        }
        assertEquals("tx-1", transaction.transactionID)
        assertEquals(77, transaction.sessionToken)
        assertEquals("purchase-9", transaction.purchaseToken)
        assertEquals(5_000, transaction.pollingInterval.milliSeconds)
        assertEquals("card-token", transaction.paymentToken)
        assertTrue(transaction.paymentMethodType is PaymentMethodType.OKCard)
        val pollFor = transaction.pollUntil.time - before
        assertTrue("polls for the server's 600 s, was $pollFor ms", pollFor in 600_000..610_000)
    }

    @Test
    fun refusalsEmptyRepliesAndUnpollablePumpsComeBackAsTheirOwnResults() {
        // A wrong PIN is the card's error, not one the error handler may retry; nothing is handled yet.
        server.answers("AabnStanderV3", opened(statusCode = 101, pollingSeconds = 5))
        val refused = (open() as Result.Error).error as TransactionError
        val cardError = (refused.error as TransactionError.Error.paymentAuthorization).error as TransactionError.PaymentAuthorizationError.card
        assertTrue(cardError.error is TransactionError.CardError.wrongPinCode)
        assertEquals(101, refused.errorCode)
        assertFalse(refused.isHandled)

        // A reply without the open-pump result is an unknown error.
        server.answers("AabnStanderV3", "{}")
        val empty = (open() as Result.Error).error as TransactionError
        assertTrue(empty.error is TransactionError.Error.unknownError)

        // An opened pump without a polling interval still fuels, but is not followed by polling.
        server.answers("AabnStanderV3", opened(statusCode = 0, pollingSeconds = 0))
        val gift = PaymentAuthorization.OKGiftCard("gift-token", "pm-2", OKCardType.Giftcard, null)
        val unpolled = (open(gift) as Result.Success).value
        assertTrue(unpolled is StationTransaction.transactionStatusUnavailable)
        assertEquals("gift-token", unpolled.paymentToken)
        assertTrue(server.sent("AabnStanderV3").last().contains("\"pinkode\":\"\""))
    }
}
