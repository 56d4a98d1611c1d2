package torsaria.HTTP

import api.PspRetrofitSingletons
import app.bindings.AppContext
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.parking.sessions.ParkingSessionsRequestComponent
import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponent
import dk.brarono.okbilistkit.network.OKServiceInterface
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.okdevicekit.model.identification.device.DeviceIdProviderComponentProviderProtocol
import dk.brarono.okservicetimekit.di.ServiceTimeKitModule
import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import java.time.Duration
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torsaria.flowcomponents.ParkingStartResponse
import torsaria.flowcomponents.ParkingStopRequestResponse
import torsaria.flowcomponents.parking.psp.stop.PSPParkingStopRequestComponentProtocol

/** Job H2/H3 (parking): a priced parking starts with the device's OK card and vehicle, is extended, and stops paid until its stop. */
@RunWith(RobolectricTestRunner::class)
class ParkingStartRequestComponentTest {

    private val backend = AppBackend()
    private val card = backend.server.areas.payments.registerOkCard("device-42", "7099123412341234")
    private val device = DeviceIdProviderComponent(object : DeviceIdProviderComponentProviderProtocol {
        override fun deviceId() = Promise<String, Throwable, Any?>().apply { returnValue("device-42") }
        override suspend fun publicDeviceId() = deviceId()
    })
    private val clock by lazy { ParkingPriceRequestValidator(ServiceTimeKitModule.parkingServiceTimeComponent(ParkingServerTimeRequestComponent(backend.creator))) }
    private val noPsp = object : PSPParkingStopRequestComponentProtocol {
        override fun stopParking(parkingSessionToken: String) = throw AssertionError("an OK card parking stops at the transaction server")
    }

    @After
    fun tearDown() = backend.close()

    private fun Promise<*, *, *>.value() = (blockForResult(10.0) as Result.Success<*>).value

    @Test
    fun aParkingStartsIsExtendedAndStopsPaidUntilItsStop() {
        // Area 1234 costs 12 kr an hour; VT-1 is the device's AB12345, which parks in it already (PK-1).
        backend.server.areas.parkings.getValue("PK-1").stopped = true
        AppContext.application = RuntimeEnvironment.getApplication()
        val ongoing = ParkingSessionsRequestComponent(OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", getConverterFactory(PspRetrofitSingletons.primary))))
        fun running() = (ongoing.ongoingParkingSessions("device-42").value() as List<*>).map { (it as LocalParkingSession).parkingSession.token }
        val inTwoHours = Date.from(backend.server.areas.now().plusHours(2).toInstant())
        val price = ParkingPriceRequestComponent(backend.creator, device, "1234", false, clock).price(inTwoHours, "VT-1").value() as ParkingPrice
        assertEquals(24.0, price.priceTotal, 0.21)
        val start = ParkingStartRequestComponent(backend.creator)
        fun start() = start.startParkingOKCard(card, "VT-1", null, null, null, null, price, false, null)
        val session = (start().value() as ParkingStartResponse).parkingSessionResponse
        val parking = backend.server.areas.parkings.getValue(session.token)
        assertEquals("AB12345", session.vehicleRegistrationNumber)
        assertEquals(listOf(session.token), running())
        assertEquals(ParkingRequestError.definedError(20050), start().blockForResult(10.0)!!.errorOrNull)

        val extension = ParkingExtendPriceRequestComponent(backend.creator, device, session.token, clock)
            .price(Date.from(parking.end.plusHours(1).toInstant()), null).value() as ParkingPrice
        ParkingExtendRequestComponent(backend.creator, device).extendParking(session.token, extension).value()
        assertEquals(extension.parkingPriceCalculation.endTime().toInstant(), parking.end.toInstant())

        // Stopped 40 minutes after its start (the servers' clock), it costs 40 minutes.
        backend.server.areas.clockOffset = Duration.ofMinutes(40)
        val stopped = (ParkingStopRequestComponent(backend.creator, device, noPsp).stopParking(session.token, null).value() as ParkingStopRequestResponse).parkingSession
        assertTrue(parking.stopped)
        assertEquals(emptyList<String>(), running())
        assertEquals(8.0, stopped.actualPriceModel.priceTotal, 0.21)
    }
}
