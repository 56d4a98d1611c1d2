/*
 * Drives the Dankort payment flow against an AppBackend server. setUp registers a card for
 * device-42 through PaymentCardRequestComponent. Each test then builds PumpComponent or
 * WashStartComponent with real request components wired to backend.creator. The tests change the
 * server's payments area: until authoriseCard is called for the token, payments are declined.
 * Every helper blocks on its result, so the steps run in the order written.
 */
package torsaria.flowcomponents.station

import api.PspRetrofitSingletons
import app.bindings.AppContext
import app.dispatch.PumpComponent2
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import app.tracking2.PumpTracker
import app.tracking2.WashTracker
import coroutines.AppCoroutineScopeProviderImpl
import definitions.TransactionError
import dk.brarono.componentkit3.Result
import dk.brarono.cachekit.Prefs
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationComponentV2
import dk.brarono.okbilistkit.components.models.device.pull.DevicePullRequestComponent
import dk.brarono.okbilistkit.components.models.payment.payment_card.PaymentCardRequestComponent
import dk.brarono.okbilistkit.network.OKServiceInterface
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import torsaria.HTTP.AppBackend
import torsaria.definitions.ProductType
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.PaymentCardType
import torsaria.flowcomponents.Product
import torsaria.flowcomponents.WashConfiguration
import torsaria.flowcomponents.station.pump.PumpComponent
import torsaria.flowcomponents.station.pump.PumpRequestError
import torsaria.flowcomponents.station.pump.psp.PSPPumpRequestComponent
import torsaria.flowcomponents.station.pump.psp.network.PSPPumpRetrofitService
import torsaria.flowcomponents.station.wash.WashProduct
import torsaria.flowcomponents.station.wash.WashProgress
import torsaria.flowcomponents.station.wash.WashStartComponent
import torsaria.flowcomponents.station.wash.http.WashRequestComponent
import torsaria.flowcomponents.station.wash.http.WashStatusRequestComponent
import torsaria.flowcomponents.station.wash.psp.PSPWashRequestComponent
import torsaria.flowcomponents.station.wash.psp.network.PSPWashApiService
import torsaria.paymentauthorization.PaymentAuthorization

/**
 * Fuel and car wash paid with the device's Dankort (the transaction server's payment-card paths): the
 * pump opens and the wash starts once the card's issuer authorises its payments, and the wash the
 * user stops from the app is stopped.
 */
@RunWith(RobolectricTestRunner::class)
class DankortStationTest {

    /**
     * A fresh backend for each test, since JUnit builds a new instance for each test method;
     * tearDown closes it.
     */
    private val backend = AppBackend()
    /**
     * Set by setUp from the registration's reply. dankort() reads it, so it may only be called
     * after setUp.
     */
    private lateinit var token: String
    private val mapper = ErrorMapperComponent()
    /**
     * This program has no add-on, so the server records its own id 1 as the product bought, as the
     * wash test checks.
     */
    private val program = WashProduct(
        id = 1, stationID = 101, displayID = 1, name = "Basis", secondaryName = "", longDescription = "",
        price = "99,00", isVelteTec = false, isSelectable = true, addOnProduct = null,
    )

    /**
     * Passes the PIN through hashPinCode, as the registration in setUp does. The default 2468
     * matches the PIN registered there, and any other PIN gives the wrong-PIN error.
     */
    private fun dankort(pin: String = "2468") = PaymentAuthorization.PaymentCard(
        token, "pm-dk", PaymentCardType.DanCard, PaymentAuthorization.PaymentCard.hashPinCode(pin), null, null, null)

    @Before
    fun setUp() {
        // Set before any component is built, ahead of the registration requests below.
        AppContext.application = RuntimeEnvironment.getApplication()
        // Prefs gets a store of its own under this test's name before the registration requests
        // run.
        Prefs.initializePrefs(RuntimeEnvironment.getApplication(), "dankort-station-test")
        // The device registers its Dankort, with its PIN, through the app's own registration.
        val cards = PaymentCardRequestComponent(okService())
        // The three registration steps must run in this order: initialize returns the transaction
        // id, the server is told a card was entered for that id, and only then can finalize, with
        // the hashed PIN, return the card's token.
        val registration = cards.initializePaymentCardRegistration("device-42", "http://redirect.example").blockForResult(10.0)!!
            .valueOrNull!!.registerPaymentCardInitializeResponse.transactionId
        // Acts as the card being entered for this registration on the server's side.
        backend.server.areas.payments.enterCard(registration, "4571000011113333", 1, "11", "2028")
        token = cards.finalizePaymentCardRegistration("device-42", registration, PaymentAuthorization.PaymentCard.hashPinCode("2468"))
            .blockForResult(10.0)!!.valueOrNull!!.token
    }

    /**
     * Uses the same device id, device-42, that the card is registered under, so pullDevice lists
     * that card.
     */
    private fun okService() =
        OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", getConverterFactory(PspRetrofitSingletons.fallback), "device-42"))

    @After
    fun tearDown() = backend.close()

    private fun openPump(card: PaymentAuthorization = dankort()): Result<StationTransaction, Throwable> {
        val psp = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(PSPPumpRetrofitService::class.java)
        return PumpComponent(
            transactionID = "tx-dk",
            product = Product(id = 2, stationID = 101, displayID = 2, type = ProductType.fuel),
            requestComponent = PumpComponent2(backend.creator),
            pspPumpRequestComponent = PSPPumpRequestComponent(psp, AppCoroutineScopeProviderImpl()),
            errorHandler = ErrorHandlerComponent(PaymentErrorComponent(), mapper),
            pumpTrackingProvider = PumpTracker(app.error.mapping.ErrorHandlerComponent(mapper, AppConfigurationComponentV2())),
        ).openPump(card, ProductType.fuel).blockForResult(10.0)!!
    }

    /**
     * Same wiring as openPump, for the wash program with the default Dankort and a default
     * WashConfiguration.
     */
    private fun startWash(): Result<StationTransaction, Throwable> {
        val psp = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(PSPWashApiService::class.java)
        return WashStartComponent(
            transactionID = "wash-dk",
            stationProduct = program,
            requestComponent = WashRequestComponent(backend.creator),
            errorHandler = ErrorHandlerComponent(PaymentErrorComponent(), mapper),
            washTrackingProvider = WashTracker(app.error.mapping.ErrorHandlerComponent(mapper, AppConfigurationComponentV2())),
            pspWashRequestComponent = PSPWashRequestComponent(psp, AppCoroutineScopeProviderImpl()),
        ).startWash(program, dankort(), WashConfiguration()).blockForResult(10.0)!!
    }

    @Test
    fun theDankortOpensThePumpOnceItsIssuerAuthorisesIt() {
        // The device lists the card among its payment cards, as a Dankort.
        val card = DevicePullRequestComponent(okService()).pullDevice("device-42").blockForResult(10.0)!!.valueOrNull!!.paymentCards.single()
        // The listed card carries the token that finalize returned.
        assertEquals(token, card.token)
        // The device kit reports the type as Dankort, where the app's own authorisation uses
        // PaymentCardType.DanCard.
        assertEquals(LegacyPaymentCard.PaymentCardType.Dankort, card.paymentCardType)

        // Until the issuer authorises the card, the server declines the payment, which the network layer handles.
        val declined = (openPump() as Result.Error).error as TransactionError
        // 40030 is the declined code before authoriseCard. isHandled is true here, unlike the OK
        // card's wrong PIN in PumpComponentTest.
        assertEquals(40030, declined.errorCode)
        assertTrue(declined.isHandled)
        // Still before authoriseCard, a hashed PIN other than 2468 comes back as the card's
        // wrongPinCode, unwrapped through paymentAuthorization and card.
        val wrongPin = (openPump(dankort(pin = "1111")) as Result.Error).error as TransactionError
        assertTrue(((wrongPin.error as TransactionError.Error.paymentAuthorization).error as TransactionError.PaymentAuthorizationError.card)
            .error is TransactionError.CardError.wrongPinCode)

        // From here on, the server accepts payments with this token.
        backend.server.areas.payments.authoriseCard(token)
        val opened = (openPump() as Result.Success).value as StationTransaction.transactionStatusAvailable
        // The purchase token is the session token with a K prefix.
        assertEquals("K${opened.sessionToken}", opened.purchaseToken)
        // The server's polling interval of 5,000 ms.
        assertEquals(5_000, opened.pollingInterval.milliSeconds)
        assertEquals(token, opened.paymentToken)
        // A Dankort is reported as the PaymentCard method, where an OK card gives
        // PaymentMethodType.OKCard.
        assertTrue(opened.paymentMethodType is torsaria.flowcomponents.station.pump.PaymentMethodType.PaymentCard)
    }

    @Test
    fun aWashStartedWithTheDankortStopsWhenTheUserStopsIt() {
        // Authorised before the start, since the wash is paid with the same card.
        backend.server.areas.payments.authoriseCard(token)
        val wash = (startWash() as Result.Success).value as StationTransaction.transactionStatusAvailable
        // The server keeps started washes by session token. Product 1 is the program's id, since
        // the program has no add-on.
        assertEquals(1, backend.server.areas.washes.getValue(wash.sessionToken).product)

        val requests = WashRequestComponent(backend.creator)
        // Station 101 and program 1, with the wash's session token and the card token.
        val stopped = requests.stopWash(101, 1, wash.sessionToken, token).blockForResult(10.0)!!
        assertTrue(stopped is Result.Success)
        val status = WashStatusRequestComponent(backend.creator).washStatus(101, 1, wash.sessionToken, token).blockForResult(10.0)!!
        // The status read after the stop is emergencyStopFromApp.
        assertEquals(WashProgress.State.emergencyStopFromApp, (status as Result.Success).value.progress.state)

        // A wash that no longer runs can't be stopped again.
        val again = requests.stopWash(101, 1, wash.sessionToken, token).blockForResult(10.0)!!
        // The second stop gets definedError(199), a PumpRequestError even though this is a wash
        // request.
        assertEquals(PumpRequestError.definedError(199), (again as Result.Error).error)
    }
}
