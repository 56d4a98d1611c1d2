/*
 * Opens the pump through PumpComponent against an AppBackend server and checks the
 * StationTransaction it returns. It then polls that transaction straight through the server's API.
 * The backend and the card token are made per test instance, so each test starts with no pump in
 * use. Within a test the opens run in order, and an open that starts fuelling leaves its pump busy
 * for the later ones.
 */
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
import retrofit2.Response
import retrofit2.Retrofit
import torsaria.HTTP.AppBackend
import torsaria.definitions.ProductType
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.Product
import torsaria.flowcomponents.station.pump.psp.PSPPumpRequestComponent
import torsaria.flowcomponents.station.pump.psp.network.PSPPumpRetrofitService
import torsaria.paymentauthorization.PaymentAuthorization
import torsaria.paymentauthorization.okcard.OKCardType
import torsaria.transaction.TransactionRequest
import torsaria.transaction.TransactionResultResponse

/** Fuel at the pump: the chosen OK card opens the pump and gives the transaction the fuelling is followed by. */
@RunWith(RobolectricTestRunner::class)
class PumpComponentTest {

    private val backend = AppBackend()
    /**
     * Field initialisers run for each test instance, so each test gets its own server with this
     * card number registered and its token.
     */
    private val token = backend.server.registeredToken("7099123412341234")
    /**
     * Pump 3, so its receipt is 20 l plus 3 l, which gives 23,00.
     */
    private val pump = Product(id = 3, stationID = 101, displayID = 3, type = ProductType.fuel)

    /**
     * Takes the PIN in plain form, unlike the hashed Dankort PIN. Any other PIN is refused as
     * wrong.
     */
    private fun okCard(pin: String = "1234") = PaymentAuthorization.OKCard(token, "pm-1", OKCardType.Consumer, pin, null, null, 5501, null)

    @Before
    fun setUp() {
        AppContext.application = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() = backend.close()

    /**
     * A new component on each call, all on transaction id tx-1. The defaults give the OK card and
     * pump 3.
     */
    private fun open(authorization: PaymentAuthorization = okCard(), product: Product = pump): Result<StationTransaction, Throwable> {
        val mapper = ErrorMapperComponent()
        val psp = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(PSPPumpRetrofitService::class.java)
        val component = PumpComponent(
            transactionID = "tx-1",
            product = product,
            requestComponent = PumpComponent2(backend.creator),
            pspPumpRequestComponent = PSPPumpRequestComponent(psp, AppCoroutineScopeProviderImpl()),
            errorHandler = ErrorHandlerComponent(PaymentErrorComponent(), mapper),
            pumpTrackingProvider = PumpTracker(app.error.mapping.ErrorHandlerComponent(mapper, AppConfigurationComponentV2())),
        )
        // blockForResult waits for the reply, and !! fails the test if it returns null.
        return component.openPump(authorization, ProductType.fuel).blockForResult(10.0)!!
    }

    @Test
    fun anOkCardOpensThePumpAndItsFuellingIsPolledToTheReceipt() {
        // Taken before the request, so pollUntil minus this time covers the server's 600 s plus
        // the time the open took.
        val before = System.currentTimeMillis()

        val transaction = (open() as Result.Success).value as StationTransaction.transactionStatusAvailable

        assertEquals("tx-1", transaction.transactionID)
        assertEquals("K${transaction.sessionToken}", transaction.purchaseToken)
        assertEquals(5_000, transaction.pollingInterval.milliSeconds)
        assertEquals(token, transaction.paymentToken)
        assertTrue(transaction.paymentMethodType is PaymentMethodType.OKCard)
        // Example: 600 s is 600,000 ms, and the range allows up to 10,000 ms more for the request
        // itself.
        val pollFor = transaction.pollUntil.time - before
        assertTrue("polls for the server's 600 s, was $pollFor ms", pollFor in 600_000..610_000)

        // The fuelling the server started is the one polled: its receipt (20 l + 1 l per pump number) comes on the second poll.
        val api = backend.creator.create(true)
        // Sends a TransactionRequest for station 101 with the card token and the session token,
        // then unwraps the Retrofit Response to its body. Each call is one poll, so the two calls
        // below are the first and second polls.
        val poll = {
            val reply = (api.transaction(TransactionRequest(101, token, transaction.sessionToken, null)).blockForResult(10.0) as Result.Success).value
            ((reply as Response<*>).body() as TransactionResultResponse).transactionResponse
        }
        // The first poll only reports status code 0.
        assertEquals(0, poll().statusCode)
        // The second poll carries the receipt: 20 l plus 3 l for pump 3 gives 23,00.
        assertEquals("23,00", poll().transactionReceipt.quantity)
    }

    @Test
    fun aWrongPinABusyPumpAndAnUnfollowedGiftCardComeBackAsTheirOwnResults() {
        // A wrong PIN is the card's error, not one the error handler may retry; nothing is handled yet.
        val refused = (open(okCard(pin = "9999")) as Result.Error).error as TransactionError
        val cardError = (refused.error as TransactionError.Error.paymentAuthorization).error as TransactionError.PaymentAuthorizationError.card
        assertTrue(cardError.error is TransactionError.CardError.wrongPinCode)
        // The wrong PIN has code 101 and is left unhandled, where the Dankort's declined payment
        // is handled.
        assertEquals(101, refused.errorCode)
        assertFalse(refused.isHandled)

        // A pump that is fuelling already is occupied.
        open()
        val busy = (open() as Result.Error).error as TransactionError
        assertTrue(busy.error is TransactionError.Error.pump)
        // 300 is the code the busy pump gets.
        assertEquals(300, busy.errorCode)

        // A gift card (no PIN) fuels at another pump, but its fuelling is not followed by polling.
        val giftToken = backend.server.registeredToken("7099888800001111")
        val gift = PaymentAuthorization.OKGiftCard(giftToken, "pm-2", OKCardType.Giftcard, null)
        // Pump 1, because pump 3 is still fuelling.
        val unpolled = (open(gift, pump.copy(id = 1, displayID = 1)) as Result.Success).value
        // Even an unavailable status still carries the gift card's token.
        assertTrue(unpolled is StationTransaction.transactionStatusUnavailable)
        assertEquals(giftToken, unpolled.paymentToken)
    }
}
