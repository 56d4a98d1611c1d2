package dk.brarono.okbilistkit.components.models.parking.camera_parking

import api.PspRetrofitSingletons
import app.bindings.AppContext
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import app.logging.AuthInterceptorProvider
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.parking.sessions.ParkingSessionsRequestComponent
import dk.brarono.okbilistkit.network.CameraParkingCreateOrUpdateAPIService
import dk.brarono.okbilistkit.network.CameraParkingStartAPIService
import dk.brarono.okbilistkit.network.LPRParkingAPIService
import dk.brarono.okbilistkit.network.OKServiceInterface
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.RequestErrorParser
import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.parkingkit.entities.ParkingRequestError
import java.lang.reflect.Proxy
import java.time.Duration
import killswitch.ResourceStringProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torsaria.HTTP.AppBackend
import torsaria.flowcomponents.parking.Start.CameraParkingCardType

/**
 * Camera parking through the app's own requests (the LPR agreement component on the kotlinx
 * Retrofit, the camera start on the Gson one) against the replacement server: a vehicle under an
 * agreement parks by camera in the area it is in, paid with the device's OK card or, once the
 * provider authorises it, its payment card; the parking runs among the device's parking sessions
 * priced up to now, and a second start in the same area is refused.
 */
@RunWith(RobolectricTestRunner::class)
class CameraParkingStartRequestTest {

    private val backend = AppBackend()
    private val deviceId = "device-42"
    private val handler = ErrorHandlerComponent(PaymentErrorComponent(), ErrorMapperComponent())
    private val crashLog = object : AuthInterceptorProvider { override fun log(message: String) = Unit }
    private val parser get() = RequestErrorParser(ResourceStringProvider(AppContext.applicationContext()))
    private val kotlinx = getConverterFactory(PspRetrofitSingletons.fallback)
    private val gson = getConverterFactory(PspRetrofitSingletons.primary)

    /** The device as the agreement requests ask it: only its id. */
    private val device = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DeviceComponentInterface::class.java)) { _, method, _ ->
        if (method.name == "deviceId") Promise<String, Throwable, Any?>().apply { returnValue(deviceId) } else throw UnsupportedOperationException(method.name)
    } as DeviceComponentInterface

    private val agreements by lazy {
        CameraParkingAgreementRequestComponentImpl(
            backend.service(LPRParkingAPIService::class.java, "appservice", kotlinx, deviceId),
            backend.service(CameraParkingCreateOrUpdateAPIService::class.java, "appservice", kotlinx),
            NetworkErrorHandler(handler, false, parser), NetworkErrorHandler2(handler, false, crashLog, parser),
            Dispatchers.IO, device)
    }
    private val start by lazy {
        CameraParkingStartRequestComponentImpl(
            backend.service(CameraParkingStartAPIService::class.java, "appservice", gson),
            NetworkErrorHandler(handler, false, parser), NetworkErrorHandler2(handler, false, crashLog, parser), Dispatchers.IO)
    }

    private fun running() = (ParkingSessionsRequestComponent(OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", gson)))
        .ongoingParkingSessions(deviceId).blockForResult(10.0) as Result.Success<*>).value as List<*>

    @Before
    fun setUp() {
        AppContext.application = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun aVehicleUnderAnAgreementParksByCameraWithItsOkCardUntilItStops() = runBlocking {
        val card = backend.server.areas.payments.registerOkCard(deviceId, "7099123412341234")
        // Without an agreement the vehicle doesn't park by camera.
        assertEquals(ParkingRequestError.definedError(20080), start.startParking(CameraParkingCardType.OkCard, card, "VT-1", "2345").errorOrNull)

        val made = agreements.createLPRAgreement("VT-1", card).valueOrNull!!.single()
        assertEquals("VT-1", made.vehicleToken)
        assertEquals(listOf(made), agreements.getAllLPRAgreements().valueOrNull)
        val prices = agreements.getParkingPricesLPR("2345").valueOrNull!!
        assertEquals(listOf(8.0, 16.0, 32.0), prices.map { it.priceTotal })

        val session = start.startParking(CameraParkingCardType.OkCard, card, "VT-1", "2345").valueOrNull!!.parkingSessionResponse
        assertEquals("AB12345", session.vehicleRegistrationNumber)
        assertEquals("2345", session.parkingAreaObjectId)
        val listed = running().map { (it as LocalParkingSession).parkingSession }.single { it.token == session.token }
        assertTrue(listed.isAutomaticCameraParking)
        // Once in the area, the vehicle isn't started there again.
        assertEquals(ParkingRequestError.definedError(20050), start.startParking(CameraParkingCardType.OkCard, card, "VT-1", "2345").errorOrNull)

        // Half an hour later it runs still, priced up to then at 8 kr an hour.
        backend.server.areas.clockOffset = Duration.ofMinutes(30)
        val later = running().map { (it as LocalParkingSession).parkingSession }.single { it.token == session.token }
        assertEquals(4.0, later.price!!.priceTotal, 0.14)
    }

    @Test
    fun aCameraParkingPaidByCardStartsOnceTheProviderAuthorisesItsPayment() = runBlocking {
        val card = backend.server.areas.payments.registerCard(deviceId, "4571000011112222", 2, "12", "2030", "pin-hash")
        agreements.createLPRAgreement("VT-1", card).valueOrNull!!
        assertTrue(start.startParking(CameraParkingCardType.PaymentCard, card, "VT-1", "2345") is Result.Error)
        assertTrue(backend.server.areas.parkings.values.none { it.card == card })
        backend.server.areas.payments.authoriseCard(card)
        val token = start.startParking(CameraParkingCardType.PaymentCard, card, "VT-1", "2345").valueOrNull!!.parkingSessionResponse.token
        assertTrue(backend.server.areas.parkings.getValue(token).camera)
    }
}
