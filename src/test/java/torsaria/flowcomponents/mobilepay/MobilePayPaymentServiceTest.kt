/*
 * Runs the MobilePay payment components against the replacement server's app-service area. Each
 * test uses a MobilePay token that setUp fetches with a signed request. Each flow first creates an
 * order whose charge handle keys the server's charge record. The test then approves that charge in
 * areas.payments and calls the pump, wash or parking component with the token and the handle. One
 * PSPMobilePayPaymentService and one pair of network error handlers feed every component, and the
 * test bodies run inside runBlocking.
 */
package torsaria.flowcomponents.mobilepay

import api.PspRetrofitSingletons
import app.bindings.AppContext
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import app.logging.AuthInterceptorProvider
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.payment.mobilepay.MobilePayTokenRequestComponent
import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponent
import dk.brarono.okbilistkit.network.OKServiceInterface
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.okdevicekit.model.identification.device.DeviceIdProviderComponentProviderProtocol
import dk.brarono.okservicetimekit.di.ServiceTimeKitModule
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.RequestErrorParser
import dk.brarono.parkingkit.entities.ParkingPrice
import java.util.Date
import killswitch.ResourceStringProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torsaria.HTTP.AppBackend
import torsaria.HTTP.MobilePayParkingOrderRequestComponent
import torsaria.HTTP.ParkingPriceRequestComponent
import torsaria.HTTP.ParkingPriceRequestValidator
import torsaria.HTTP.ParkingServerTimeRequestComponent
import torsaria.flowcomponents.ParkingProduct
import torsaria.flowcomponents.UserLocationComponentProtocol
import torsaria.flowcomponents.Vehicle
import torsaria.flowcomponents.mobilepay.network.InitiateMobilePayResponse
import torsaria.flowcomponents.mobilepay.network.PSPMobilePayPaymentService
import torsaria.flowcomponents.mobilepay.network.parking.InitiateMobilePayParkingResponse
import torsaria.flowcomponents.mobilepay.order.MobilePayStationOrder
import torsaria.flowcomponents.mobilepay.order.station.MobilePayStationOrderComponent
import torsaria.flowcomponents.mobilepay.order.station.MobilePayStationOrderRequestComponent
import torsaria.flowcomponents.station.pump.OpenPumpResponse
import torsaria.flowcomponents.station.pump.PumpRequestError
import torsaria.flowcomponents.station.wash.WashProduct
import torsaria.paymentauthorization.PaymentAuthorizationData

/**
 * Paid with MobilePay: the pump opens, and a parking starts, only for a payment the user has approved, once;
 * a wash starts with the undercarriage rinse the order chose.
 */
@RunWith(RobolectricTestRunner::class)
class MobilePayPaymentServiceTest {

    /**
     * A fresh backend for each test; payments below is its payment store, which all the orders and
     * approvals share.
     */
    private val backend = AppBackend()
    private val payments = backend.server.areas.payments
    /**
     * Filled in setUp from the token request, which comes after AppContext.application is set.
     */
    private lateinit var token: String
    private lateinit var service: PSPMobilePayPaymentService
    private lateinit var errors: NetworkErrorHandler
    private lateinit var requests: NetworkErrorHandler2

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        val converter = getConverterFactory(PspRetrofitSingletons.fallback)
        // The device argument makes backend.service sign the token request's posted body with
        // device-42; the token then identifies the payer in every order below.
        token = MobilePayTokenRequestComponent(OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", converter, device = "device-42")))
            .token("device-42").blockForResult(10.0)!!.valueOrNull!!.token
        // Built without a device, so no signing interceptor is added to these requests.
        service = backend.service(PSPMobilePayPaymentService::class.java, "appservice", converter)
        val handler = ErrorHandlerComponent(PaymentErrorComponent(), ErrorMapperComponent())
        val parser = RequestErrorParser(ResourceStringProvider(app))
        // The two handlers share one error handler and one parser, and they are passed together to
        // every MobilePay request component below.
        errors = NetworkErrorHandler(handler, false, parser)
        requests = NetworkErrorHandler2(handler, false, object : AuthInterceptorProvider { override fun log(message: String) = Unit }, parser)
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun aPumpOpensOnceForAnApprovedMobilePayPayment() = runBlocking {
        // Orders fuel and casts the result; an error fails the test at the cast.
        val order = (MobilePayStationOrderRequestComponent(service, errors, requests, Dispatchers.IO).orderForFuel(101, 2, token) as Result.Success).value as InitiateMobilePayResponse
        val pumps = MobilePayPumpRequestComponentImpl(service, errors, requests, Dispatchers.IO)
        // Fetched once; the same record is read again after the pump opens, to compare its
        // transaction.
        val charge = payments.charges.getValue(order.chargeHandle)

        // Unpaid until the user approves it in the MobilePay app (refused with the server's code).
        assertEquals(PumpRequestError.definedError(30003), (pumps.openPump(token, order.chargeHandle) as Result.Error).error)
        // Before approval the pump stays shut with defined error 30003, and the charge has no
        // transaction yet.
        assertNull(charge.transaction)
        payments.approveCharge(order.chargeHandle)
        val opened = ((pumps.openPump(token, order.chargeHandle) as Result.Success).value as OpenPumpResponse).transactionStatus
        // The status must be available, and its transactionID must equal the transaction the
        // server recorded for the charge.
        assertEquals(charge.transaction, (opened as OpenPumpResponse.TransactionStatus.available).transactionID)
        // A third open for the same handle is refused, so an approved charge opens the pump only
        // once.
        assertTrue(pumps.openPump(token, order.chargeHandle) is Result.Error)
    }

    @Test
    fun aWashOrderedWithTheRinseStartsWithIt() = runBlocking {
        val premium = WashProduct(id = 2, stationID = 101, displayID = 2, name = "Premium", secondaryName = "", longDescription = "",
            price = "149,00", isVelteTec = false, isSelectable = true, addOnProduct = null)
        val handler = ErrorHandlerComponent(PaymentErrorComponent(), ErrorMapperComponent())
        // The wash authorisation asks for the undercarriage rinse, and the order passes that
        // choice on to the server.
        val order = (MobilePayStationOrderComponent(MobilePayStationOrderRequestComponent(service, errors, requests, Dispatchers.IO), handler)
            .stationOrder(premium, PaymentAuthorizationData.Wash(2, isUndercarriageRinseEnabled = true), token) as Result.Success).value as MobilePayStationOrder
        payments.approveCharge(order.chargeHandle)
        // startWash uses the approved charge; the server files the wash under the charge's
        // transaction.
        assertTrue(MobilePayPumpRequestComponentImpl(service, errors, requests, Dispatchers.IO).startWash(token, order.chargeHandle) is Result.Success)
        // rinseDeselected is false, so the rinse chosen at ordering reached the started wash.
        assertFalse(backend.server.areas.washes.getValue(payments.charges.getValue(order.chargeHandle).transaction!!).rinseDeselected)
    }

    @Test
    fun aParkingStartsForAnApprovedMobilePayPaymentAndStops() = runBlocking {
        // VT-1 is the device's AB12345; its seeded parking in area 1234 (12 kr an hour) has ended.
        backend.server.areas.parkings.getValue("PK-1").stopped = true
        val device = DeviceIdProviderComponent(object : DeviceIdProviderComponentProviderProtocol {
            override fun deviceId() = Promise<String, Throwable, Any?>().apply { returnValue("device-42") }
            override suspend fun publicDeviceId() = deviceId()
        })
        // Prices are checked against the parking server's clock, which is read through
        // backend.creator.
        val clock = ParkingPriceRequestValidator(ServiceTimeKitModule.parkingServiceTimeComponent(ParkingServerTimeRequestComponent(backend.creator)))
        // One hour from the server's now; this end is used for both the price and the order.
        val end = Date.from(backend.server.areas.now().plusHours(1).toInstant())
        val price = ParkingPriceRequestComponent(backend.creator, device, "1234", false, clock).price(end, "VT-1").blockForResult(10.0)!!.valueOrNull as ParkingPrice
        // The order component gets a location provider that always fails, and the order still has
        // to succeed without a location.
        val noLocation = object : UserLocationComponentProtocol {
            override fun location() = Promise<Any?, Throwable, Any?>().apply { returnError(IllegalStateException("no location")) }
        }
        // The order carries the priced product for VT-1 in area 1234; its response holds the
        // charge handle and the parking session token.
        val order = (MobilePayParkingOrderRequestComponent(service, errors, requests, noLocation, Dispatchers.IO, null)
            .order(token, "app://redirect", null, ParkingProduct("1234", startTime = Date(), endTime = end, parkingProductPrice = price, vehicle = Vehicle("VT-1"))) as Result.Success).value as InitiateMobilePayParkingResponse
        val parkings = MobilePayParkingRequestComponentImpl(service, errors, requests, Dispatchers.IO)

        // Starting before approval fails; after approveCharge the same start succeeds.
        assertTrue(parkings.startParkingMobilePay(token, order.chargeHandle!!) is Result.Error)
        payments.approveCharge(order.chargeHandle!!)
        assertTrue(parkings.startParkingMobilePay(token, order.chargeHandle!!) is Result.Success)
        val parking = backend.server.areas.parkings.getValue(order.parkingSessionToken)
        // The server parking holds the vehicle's plate AB12345 and the MobilePay token as its
        // card.
        assertEquals(listOf("AB12345", token), listOf(parking.plate, parking.card))

        // Stopping by the session token marks the server's parking stopped.
        assertTrue(parkings.stopParking(order.parkingSessionToken) is Result.Success)
        assertTrue(parking.stopped)
    }
}
