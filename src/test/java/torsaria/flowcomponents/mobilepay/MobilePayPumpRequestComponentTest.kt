package torsaria.flowcomponents.mobilepay

import api.PspRetrofitSingletons
import app.bindings.AppContext
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import app.logging.AuthInterceptorProvider
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.payment.mobilepay.MobilePayTokenRequestComponent
import dk.brarono.okbilistkit.network.OKServiceInterface
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.RequestErrorParser
import killswitch.ResourceStringProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torsaria.HTTP.AppBackend
import torsaria.flowcomponents.mobilepay.network.InitiateMobilePayResponse
import torsaria.flowcomponents.mobilepay.network.PSPMobilePayPaymentService
import torsaria.flowcomponents.mobilepay.order.station.MobilePayStationOrderRequestComponent
import torsaria.flowcomponents.station.pump.OpenPumpResponse
import torsaria.flowcomponents.station.pump.PumpRequestError

/** Job D1/J4 (fuel paid with MobilePay): the pump opens only for a MobilePay payment the user has approved, once. */
@RunWith(RobolectricTestRunner::class)
class MobilePayPumpRequestComponentTest {

    private val backend = AppBackend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aPumpOpensOnceForAnApprovedMobilePayPayment() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        val converter = getConverterFactory(PspRetrofitSingletons.fallback)
        val token = MobilePayTokenRequestComponent(OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", converter, device = "device-42")))
            .token("device-42").blockForResult(10.0)!!.valueOrNull!!.token
        val service = backend.service(PSPMobilePayPaymentService::class.java, "appservice", converter)
        val handler = ErrorHandlerComponent(PaymentErrorComponent(), ErrorMapperComponent())
        val parser = RequestErrorParser(ResourceStringProvider(app))
        val errors = NetworkErrorHandler(handler, false, parser)
        val requests = NetworkErrorHandler2(handler, false, object : AuthInterceptorProvider { override fun log(message: String) = Unit }, parser)
        val order = (MobilePayStationOrderRequestComponent(service, errors, requests, Dispatchers.IO).orderForFuel(101, 2, token) as Result.Success).value as InitiateMobilePayResponse
        val pumps = MobilePayPumpRequestComponentImpl(service, errors, requests, Dispatchers.IO)

        val charge = backend.server.areas.payments.charges.getValue(order.chargeHandle)

        // Unpaid until the user approves it in the MobilePay app. (A refusal on this suspending
        // path reaches the component as an unknown error: the interceptor's error is an IOException.)
        assertTrue((pumps.openPump(token, order.chargeHandle) as Result.Error).error is PumpRequestError.unknownError)
        assertNull(charge.transaction)
        backend.server.areas.payments.approveCharge(order.chargeHandle)
        val opened = ((pumps.openPump(token, order.chargeHandle) as Result.Success).value as OpenPumpResponse).transactionStatus
        assertEquals(charge.transaction, (opened as OpenPumpResponse.TransactionStatus.available).transactionID)
        assertTrue(pumps.openPump(token, order.chargeHandle) is Result.Error)
    }
}
