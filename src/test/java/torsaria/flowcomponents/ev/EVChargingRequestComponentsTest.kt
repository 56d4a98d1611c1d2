/*
 * Runs the EV charging components against the replacement server's "ev" area through one
 * EVEndpointWrapper, built in setUp with the program's converter from
 * PspRetrofitSingletons.fallback. Card starts go through ChargingStartComponentImpl and free
 * starts through EVFreeChargingStartRequestComponent. MobilePay starts go through initiate and
 * finalize on EVChargingStartRequestComponent, after a token from the app service. Every charging
 * is ended with EVChargingStopRequestComponent and checked through the quick receipt that
 * EVTorriLorComponent polls. Between calls, the tests change the server's payment state (card
 * authorisation, charge approval) and its clock offset to move each flow forward.
 */
package torsaria.flowcomponents.ev

import api.PspRetrofitSingletons
import app.bindings.AppConfigurationComponent
import app.bindings.AppContext
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import app.evcharging.model.EVIdentifier
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import definitions.TransactionError
import dk.brarono.evcharging.remote.entities.EVChargingStationIdLookupResult
import dk.brarono.evcharging.remote.model.stations.EVChargingStationIdLookUpRequestError
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingReceiptRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingStartRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingStationIdLookupRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingStopRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpoint
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper
import dk.brarono.okbilistkit.components.models.free_ev_charging.FreeEVChargingStarted
import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponent
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.okbilistkit.components.models.payment.mobilepay.MobilePayTokenRequestComponent
import dk.brarono.okbilistkit.network.OKServiceInterface
import dk.brarono.okbilistkit.network.OkWrapper
import torsaria.flowcomponents.ev.requests.EVChargingInitiated
import torsaria.flowcomponents.ev.requests.EVChargingStartRequestError
import torsaria.flowcomponents.ev.requests.init.PaymentProviderDTO
import dk.brarono.okdevicekit.model.identification.device.DeviceIdProviderComponentProviderProtocol
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import shape.dk.okbil.pages.find.free_ev_charging.EVFreeChargingStartRequestComponent
import torsaria.HTTP.AppBackend
import torsaria.definitions.PaymentTransactionData
import torsaria.definitions.ev.EVChargingProduct
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.flowcomponents.ev.receipt.EVTorriLorComponent
import torsaria.flowcomponents.ev.requests.EVChargingRequestError
import torsaria.flowcomponents.ev2.start.ChargingStartComponentImpl
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponentProtocol
import torsaria.paymentauthorization.PaymentAuthorization

/**
 * Public EV charging: a charger found by the ID on its connector is started with a card
 * (once its issuer authorises the payment) or MobilePay (once the user approves the payment) and
 * stopped, and a work charger charges for free; each ended charging's quick receipt gives what it
 * charged.
 */
@RunWith(RobolectricTestRunner::class)
class EVChargingRequestComponentsTest {

    /**
     * A new backend for each test instance; its init sets the replacement URL property and
     * AppContext.appConfig.
     */
    private val backend = AppBackend()
    /**
     * Set in setUp after AppContext.application, because backend.service reads
     * AppContext.applicationContext().
     */
    private lateinit var service: EVEndpointWrapper
    /**
     * Passed to the lookup and stop components; it is built from the same error components that
     * AppBackend uses.
     */
    private val handler = ErrorHandlerComponent(PaymentErrorComponent(), ErrorMapperComponent())
    /**
     * Always answers device-42, the device that the server's cards and payments are registered for
     * in these tests.
     */
    private val device = DeviceIdProviderComponent(object : DeviceIdProviderComponentProviderProtocol {
        override fun deviceId() = Promise<String, Throwable, Any?>().apply { returnValue("device-42") }
        override suspend fun publicDeviceId() = deviceId()
    })

    @Before
    fun setUp() {
        AppContext.application = RuntimeEnvironment.getApplication()
        // The EV service's client: its Retrofit interface with the program's kotlinx converter.
        service = EVEndpointWrapper(backend.service(EVEndpoint::class.java, "ev", getConverterFactory(PspRetrofitSingletons.fallback)))
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Waits within the 10.0 limit; a null result fails at the !! operator.
     */
    private fun Promise<*, *, *>.result() = blockForResult(10.0)!!

    /**
     * Builds a fresh receipt monitor on each call and casts its success to the EV payment data, so
     * a polling failure fails the test at the cast.
     */
    private fun receipt(chargingToken: String) =
        (EVTorriLorComponent(EVChargingReceiptRequestComponent(service)).monitorReceipt(chargingToken).result() as Result.Success).value
            as PaymentTransactionData.EVChargingPaymentTransactionData

    @Test
    fun aChargerFoundByItsIdChargesWithAnAuthorisedCardUntilItIsStopped() {
        val lookup = EVChargingStationIdLookupRequestComponent(service, handler)
        // The lookup is asked in lower case and the charger still resolves; found.chargerId comes
        // back in upper case, as the next assertion shows.
        val found = (lookup.chargingStationLookup("dk*oke*e101*2").result() as Result.Success).value as EVChargingStationIdLookupResult
        assertEquals("loc-101", found.chargingStationId.value)
        assertEquals(EVIdentifier("DK*OKE*E101*2"), found.chargerId)
        // An ID on no charger: the service's defined error.
        val unknown = (lookup.chargingStationLookup("DK*OKE*E999*1").result() as Result.Error).error
        // The code is read from the lookup's defined API error; any other error type fails at the
        // cast.
        assertEquals(200150, (unknown as EVChargingStationIdLookUpRequestError.definedApiError).code)

        // The returned card is both the server's key for authorisation and the last argument of
        // the payment card built below.
        val card = backend.server.areas.payments.registerCard("device-42", "4571000011112222", 2, "12", "2030", "pin-hash")
        val start = ChargingStartComponentImpl(
            EVChargingStartRequestComponent(device, AppConfigurationComponent(), service),
            noMobilePay()
        )
        val visa = PaymentAuthorization.PaymentCard("visa-token", "pm-1", torsaria.flowcomponents.PaymentCardType.Visa, "pin-hash", null, null, card)
        val product = EVChargingProduct(EVSource.OK, found.chargingStationId, found.chargerId, 7, "1", EVConnector(connectorId = found.connectorId))
        // Declined until the card's issuer authorises its payments.
        val declined = runBlocking { start.startCharging(visa, product) }
        // startCharging suspends, so runBlocking waits for it on the test thread. Before
        // authorisation the start fails with transaction error code 40030.
        assertEquals(40030, (declined.errorOrNull as TransactionError).errorCode)
        backend.server.areas.payments.authoriseCard(card)
        // The same card and product, tried again after authoriseCard, now yield the charging
        // transaction whose token the stop and the receipt use.
        val charging = (runBlocking { start.startCharging(visa, product) } as Result.Success).value as EVChargingTransaction

        // Stopped half an hour later (the servers' clock): 22 kW on the Type 2 connector for 30 minutes.
        backend.server.areas.clockOffset = Duration.ofMinutes(30)
        val stop = EVChargingStopRequestComponent(service, handler)
        // Comparing classes rather than casting shows both classes in the failure message when the
        // stop fails.
        assertEquals(Result.Success::class, stop.stopCharging(charging.chargingToken, false).result()::class)
        val receipt = receipt(charging.chargingToken)
        assertEquals("OK Plus Vesterbro", receipt.chargingLocationName)
        // 22 kW for half an hour gives 22 × 0.5 = 11 kWh, which the receipt writes with a decimal
        // comma as 11,000 kWh.
        assertEquals("11,000 kWh", receipt.displayQuantity)
    }

    @Test
    fun aWorkChargerChargesForFreeAndAPublicOneDoesNot() {
        // One component serves both starts: the public charger refuses a free start with defined
        // API error 200160, and the work charger accepts one.
        val free = EVFreeChargingStartRequestComponent(service, false)
        // The public charger at OK Plus Vesterbro charges for payment only.
        assertEquals(EVChargingRequestError.definedAPIError(200160), free.startFreeCharging("DK*OKE*E101*1", 1).result().errorOrNull)

        val started = (free.startFreeCharging("DK*OKE*E501*1", 1).result() as Result.Success).value as FreeEVChargingStarted
        // An hour passes on the servers' clock before the stop.
        backend.server.areas.clockOffset = Duration.ofMinutes(60)
        assertEquals(Result.Success::class, EVChargingStopRequestComponent(service, handler).stopCharging(started.chargingToken, false).result()::class)
        val receipt = receipt(started.chargingToken)
        assertEquals("OK Erhverv Hvidovre", receipt.chargingLocationName)
        assertEquals("11,000 kWh", receipt.displayQuantity)
    }

    @Test
    fun aMobilePayChargingStartsOnlyOnceTheUserApprovesThePayment() {
        val converter = getConverterFactory(PspRetrofitSingletons.fallback)
        // Passing device makes backend.service add the signing interceptor, which writes device-42
        // into each posted body of the token request.
        val token = MobilePayTokenRequestComponent(OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", converter, device = "device-42")))
            .token("device-42").blockForResult(10.0)!!.valueOrNull!!.token
        val start = EVChargingStartRequestComponent(device, AppConfigurationComponent(), service)
        // initiate takes the MobilePay token and the charging token ev-charging-1, which finalize,
        // the stop and the receipt all reuse.
        val initiated = start.initiate("DK*OKE*E103*1", "ev-charging-1", token, PaymentProviderDTO.MobilePay, EVSource.OK, "1", 7,
            "okapp://mobilepay", null, null, null, null).result().valueOrNull as EVChargingInitiated
        // The checkout of the charge the user approves in the MobilePay app.
        assertEquals(600.0, initiated.reservationAmount, 0.0)
        // Finds the server charge made with this token; single fails the test if there is none or
        // more than one.
        val handle = backend.server.areas.payments.charges.entries.single { it.value.cardToken == token }.key
        // The charge handle is recovered from the redirect URL's ref by trimming slashes and then
        // removing the cs- prefix, so a ref of /cs-h1/ gives h1.
        assertEquals(handle, initiated.mobilePayRedirectURL!!.ref.trim('/').removePrefix("cs-"))

        // Finalising before the user approves is refused with defined API error 200156; after
        // approveCharge the same call returns true.
        assertEquals(EVChargingStartRequestError.definedAPIError(200156), start.finalize("ev-charging-1", null, null).result().errorOrNull)
        backend.server.areas.payments.approveCharge(handle)
        assertEquals(true, start.finalize("ev-charging-1", null, null).result().valueOrNull)
        assertEquals(Result.Success::class, EVChargingStopRequestComponent(service, handler).stopCharging("ev-charging-1", false).result()::class)
        assertEquals("OK Plus Odense Syd", receipt("ev-charging-1").chargingLocationName)
    }

    /**
     * Every call on this proxy, including toString, equals and hashCode, goes to the handler and
     * throws. The card flow therefore fails the test if it touches MobilePay ordering.
     */
    private fun noMobilePay(): MobilePayOrderComponentProtocol =
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MobilePayOrderComponentProtocol::class.java)) { _, _, _ ->
            throw AssertionError("a card charging makes no MobilePay order")
        } as MobilePayOrderComponentProtocol
}
