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
import api.ServiceModule
import app.bindings.AppConfigurationComponent
import app.hmac.HmacInterceptors
import app.hmac.SignedRequests
import dk.brarono.okbilistkit.components.models.messages.network.parking_onboarding.DeviceParkingPurchaseRequestComponent
import dk.brarono.okbilistkit.components.models.parking.areas.ParkingAreaRequestComponent
import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponent
import dk.brarono.okbilistkit.network.RetrofitFactoryImpl
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface
import dk.brarono.okdevicekit.model.identification.device.DeviceIdProviderComponentProviderProtocol
import dk.brarono.okservicetimekit.di.ServiceTimeKitModule
import errorrepo.RetrofitCallAdapterImpl
import java.lang.reflect.Proxy
import java.util.Date
import org.junit.Assert.assertNull
import shape.dk.okbil.pages.find.parking.debug_tool.di.ParkingDebugToolModule
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.DriveInOutComponentImp
import torsaria.HTTP.ParkingExtendPriceRequestComponent
import torsaria.HTTP.ParkingPriceRequestValidator
import torsaria.HTTP.ParkingServerTimeRequestComponent
import torsaria.HTTP.ParkingStopRequestComponent
import torsaria.flowcomponents.ParkingStopRequestResponse
import torsaria.flowcomponents.parking.psp.stop.PSPParkingStopRequestComponentProtocol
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
 * Retrofit, the camera start on the Gson one, the transaction server's extension price and stop)
 * against the replacement server: a vehicle under an agreement parks by camera in the camera area
 * it is in, paid with the device's OK card or, once the provider authorises it, its payment card;
 * the parking runs among the device's parking sessions without a price (the app counts a camera
 * parking running while its price has no end), a second start in the same area is refused, it
 * can't be extended and is paid until its stop. The parking debug tool's drive-in of a vehicle
 * under an agreement starts its camera parking in the tool's area 121 and its drive-out stops it;
 * from then on the device has parked before (what decides the map's parking onboarding).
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

    /** The device as the transaction server's requests ask it. */
    private fun deviceIds(id: String) = DeviceIdProviderComponent(object : DeviceIdProviderComponentProviderProtocol {
        override fun deviceId() = Promise<String, Throwable, Any?>().apply { returnValue(id) }
        override suspend fun publicDeviceId() = deviceId()
    })

    /** The map's parking onboarding check: whether the device has parked before (HarDeviceParkeringKoeb). */
    private fun hasParkedBefore(id: String) = DeviceParkingPurchaseRequestComponent(
        OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", kotlinx)), deviceIds(id)).hasPreviouslyParked().blockForResult(10.0)!!

    /** The parking debug tool's requests, on the Retrofit the app's provider gives it. */
    private val debugRequests by lazy {
        val unsigned = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SignedRequests::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as SignedRequests
        val app = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppIdentificationComponentInterface::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as AppIdentificationComponentInterface
        ParkingDebugToolModule.parkingDebugRequestService(RetrofitFactoryImpl(emptyList(), handler, RetrofitCallAdapterImpl(),
            { unsigned }, HmacInterceptors(unsigned), ServiceModule(AppConfigurationComponent(), app), crashLog, parser))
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
        assertEquals(ParkingRequestError.definedError(20080), start.startParking(CameraParkingCardType.OkCard, card, "VT-1", "121").errorOrNull)

        val made = agreements.createLPRAgreement("VT-1", card).valueOrNull!!.single()
        assertEquals("VT-1", made.vehicleToken)
        assertEquals(listOf(made), agreements.getAllLPRAgreements().valueOrNull)
        val prices = agreements.getParkingPricesLPR("121").valueOrNull!!
        assertEquals(listOf(10.0, 20.0, 40.0), prices.map { it.priceTotal })

        // Only a camera area parks by camera.
        assertEquals(ParkingRequestError.definedError(20001), start.startParking(CameraParkingCardType.OkCard, card, "VT-1", "2345").errorOrNull)
        val session = start.startParking(CameraParkingCardType.OkCard, card, "VT-1", "121").valueOrNull!!.parkingSessionResponse
        assertEquals("AB12345", session.vehicleRegistrationNumber)
        assertEquals("121", session.parkingAreaObjectId)
        val listed = running().map { (it as LocalParkingSession).parkingSession }.single { it.token == session.token }
        assertTrue(listed.isAutomaticCameraParking)
        assertNull(listed.getActualEndTime())
        // Once in the area, the vehicle isn't started there again.
        assertEquals(ParkingRequestError.definedError(20050), start.startParking(CameraParkingCardType.OkCard, card, "VT-1", "121").errorOrNull)

        // Half an hour later it runs still; it has no end to extend, and stopped it costs half an hour at 10 kr.
        backend.server.areas.clockOffset = Duration.ofMinutes(30)
        val devices = deviceIds(deviceId)
        val clock = ParkingPriceRequestValidator(ServiceTimeKitModule.parkingServiceTimeComponent(ParkingServerTimeRequestComponent(backend.creator)))
        val extension = ParkingExtendPriceRequestComponent(backend.creator, devices, session.token, clock)
            .price(Date.from(backend.server.areas.now().plusHours(1).toInstant()), null).blockForResult(10.0)!!
        assertEquals(ParkingRequestError.definedError(20070), extension.errorOrNull)
        val noPsp = object : PSPParkingStopRequestComponentProtocol {
            override fun stopParking(parkingSessionToken: String) = throw AssertionError("an OK card parking stops at the transaction server")
        }
        val stopped = ((ParkingStopRequestComponent(backend.creator, devices, noPsp).stopParking(session.token, null)
            .blockForResult(10.0) as Result.Success<*>).value as ParkingStopRequestResponse).parkingSession
        assertEquals(5.0, stopped.actualPriceModel.priceTotal, 0.01)
        assertTrue(running().none { (it as LocalParkingSession).parkingSession.token == session.token })
    }

    @Test
    fun aCameraParkingPaidByCardStartsOnceTheProviderAuthorisesItsPayment() = runBlocking {
        val card = backend.server.areas.payments.registerCard(deviceId, "4571000011112222", 2, "12", "2030", "pin-hash")
        agreements.createLPRAgreement("VT-1", card).valueOrNull!!
        assertTrue(start.startParking(CameraParkingCardType.PaymentCard, card, "VT-1", "2345") is Result.Error)
        assertTrue(backend.server.areas.parkings.values.none { it.card == card })
        backend.server.areas.payments.authoriseCard(card)
        val token = start.startParking(CameraParkingCardType.PaymentCard, card, "VT-1", "121").valueOrNull!!.parkingSessionResponse.token
        assertTrue(backend.server.areas.parkings.getValue(token).camera)
    }

    @Test
    fun theDebugToolsDriveInStartsTheCameraParkingOfAVehicleUnderAnAgreementAndItsDriveOutStopsIt() = runBlocking {
        // The debug tool drives vehicles into area 121, which the map shows as a camera area.
        val area = ParkingAreaRequestComponent(OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", gson))).parkingAreas(true).blockForResult(10.0)!!.valueOrNull!!.single { it.id == "121" }
        assertTrue(area.isAutomaticCameraParking)
        // Its seeded parking gone, the device hasn't parked; a device the service doesn't know gets no answer.
        backend.server.areas.parkings.remove("PK-1")
        assertEquals(false, hasParkedBefore(deviceId).valueOrNull)
        assertTrue(hasParkedBefore("device-unknown") is Result.Error)

        val card = backend.server.areas.payments.registerOkCard(deviceId, "7099123412341234")
        agreements.createLPRAgreement("VT-1", card).valueOrNull!!
        val vehicle = Vehicle("VT-1", "AB12345", "Skoda", "Octavia", 1, null, null, 147, null, powerType = 1)
        val driving = DriveInOutComponentImp(debugRequests, NetworkErrorHandler(handler, false, parser), NetworkErrorHandler2(handler, false, crashLog, parser))
        val drivenIn = System.currentTimeMillis()
        val token = (driving.driveIn(vehicle, 121, false) as Result.Success<*>).value
        val parking = running().map { (it as LocalParkingSession).parkingSession }.single { it.token == token }
        assertTrue(parking.isAutomaticCameraParking)
        assertEquals(true, hasParkedBefore(deviceId).valueOrNull)
        val inside = debugRequests.getParkedVehicles().body()!!.parkedVehicles.single()
        assertEquals("AB12345", inside.registrationNumber)
        assertTrue(inside.isCheckedInWithOK)
        assertNull(inside.checkOutTime)

        // Driving out 45 minutes later stops it; out already, it can't drive out again.
        backend.server.areas.clockOffset = Duration.ofMinutes(45)
        assertEquals(token, (driving.driveOut(vehicle, 121, false) as Result.Success<*>).value)
        assertTrue(running().none { (it as LocalParkingSession).parkingSession.token == token })
        val out = debugRequests.getParkedVehicles().body()!!.parkedVehicles.single()
        // The server stamps both with its clock, in whole seconds: the time this test took is added to the 45 minutes.
        val parked = out.checkOutTime!!.time - out.checkInTime.time
        assertTrue("parked $parked ms", parked in 45L * 60_000..45L * 60_000 + System.currentTimeMillis() - drivenIn + 1_000)
        assertTrue(driving.driveOut(vehicle, 121, false) is Result.Error<*>)
    }
}
