/*
 * Drives the parking request components against the server that AppBackend starts, and checks the
 * server's own records after each step. The transaction-service components get backend.creator.
 * The ongoing-sessions list and the provider-card components get Retrofit services that
 * backend.service builds on the app-service area. Prices come from ParkingPriceRequestComponent
 * with a validator that reads the parking server's clock, and a test makes time pass by moving
 * that clock through areas.clockOffset. Each test gets a fresh backend, which tearDown closes.
 */
package torsaria.HTTP

import api.PspRetrofitSingletons
import app.bindings.AppContext
import coroutines.AppCoroutineScopeProviderImpl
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
import torsaria.flowcomponents.parking.psp.network.PSPParkingRetrofitService
import torsaria.flowcomponents.parking.psp.network.PSPStopRetrofitService
import torsaria.flowcomponents.parking.psp.start.PSPParkingStartRequestComponent
import torsaria.flowcomponents.parking.psp.stop.PSPParkingStopRequestComponent
import torsaria.flowcomponents.parking.psp.stop.PSPParkingStopRequestComponentProtocol

/** Parking: a priced parking starts with the device's OK card or provider card and its vehicle, is extended, and stops paid until its stop. */
@RunWith(RobolectricTestRunner::class)
class ParkingStartRequestComponentTest {

    private val backend = AppBackend()
    /**
     * The value registerOkCard returns is the card argument that startParkingOKCard sends.
     */
    private val card = backend.server.areas.payments.registerOkCard("device-42", "7099123412341234")
    private val device = DeviceIdProviderComponent(object : DeviceIdProviderComponentProviderProtocol {
        override fun deviceId() = Promise<String, Throwable, Any?>().apply { returnValue("device-42") }
        override suspend fun publicDeviceId() = deviceId()
    })
    /**
     * Built on first use, from a server-time component asked through backend.creator, so price
     * checks follow the parking server's clock rather than the phone's.
     */
    private val clock by lazy { ParkingPriceRequestValidator(ServiceTimeKitModule.parkingServiceTimeComponent(ParkingServerTimeRequestComponent(backend.creator))) }
    /**
     * Given to the stop component for its provider path. Any call to it throws and fails the test,
     * because the registered-card parking must stop through backend.creator.
     */
    private val noPsp = object : PSPParkingStopRequestComponentProtocol {
        override fun stopParking(parkingSessionToken: String) = throw AssertionError("an OK card parking stops at the transaction server")
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Waits on the promise and casts to Result.Success, so an error result, or a missing one,
     * fails the test with an exception.
     */
    private fun Promise<*, *, *>.value() = (blockForResult(10.0) as Result.Success<*>).value

    /** The price of parking VT-1 (the device's AB12345) in area 1234 (12 kr an hour) from now for [hours]; its seeded parking there has ended. */
    private fun priceFor(hours: Long): ParkingPrice {
        // Ends the seeded parking on the server before the price is asked, so the vehicle has no
        // running parking at that point.
        backend.server.areas.parkings.getValue("PK-1").stopped = true
        // The end is counted from the server's now, which includes any clockOffset, not from the
        // phone's clock.
        val end = Date.from(backend.server.areas.now().plusHours(hours).toInstant())
        return ParkingPriceRequestComponent(backend.creator, device, "1234", false, clock).price(end, "VT-1").value() as ParkingPrice
    }

    @Test
    fun aParkingStartsIsExtendedAndStopsPaidUntilItsStop() {
        // Set first, because backend.service reads AppContext.applicationContext() while it builds
        // the client.
        AppContext.application = RuntimeEnvironment.getApplication()
        val ongoing = ParkingSessionsRequestComponent(OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", getConverterFactory(PspRetrofitSingletons.primary))))
        fun running() = (ongoing.ongoingParkingSessions("device-42").value() as List<*>).map { (it as LocalParkingSession).parkingSession.token }
        val price = priceFor(2)
        // 2 hours at 12 kr an hour gives 24.0; the 0.21 delta allows a small difference from that.
        assertEquals(24.0, price.priceTotal, 0.21)
        val start = ParkingStartRequestComponent(backend.creator)
        // Uses the same arguments on each call, so a second call repeats the start of the parking
        // that is already running.
        fun start() = start.startParkingOKCard(card, "VT-1", null, null, null, null, price, false, null)
        val session = (start().value() as ParkingStartResponse).parkingSessionResponse
        val parking = backend.server.areas.parkings.getValue(session.token)
        assertEquals("AB12345", session.vehicleRegistrationNumber)
        assertEquals(listOf(session.token), running())
        // While the first parking runs, the repeated start is refused with defined error 20050.
        assertEquals(ParkingRequestError.definedError(20050), start().blockForResult(10.0)!!.errorOrNull)

        val extension = ParkingExtendPriceRequestComponent(backend.creator, device, session.token, clock)
            .price(Date.from(parking.end.plusHours(1).toInstant()), null).value() as ParkingPrice
        ParkingExtendRequestComponent(backend.creator, device).extendParking(session.token, extension).value()
        // The server's end for the parking now equals the end time the extension quote calculated,
        // one hour past the old end.
        assertEquals(extension.parkingPriceCalculation.endTime().toInstant(), parking.end.toInstant())

        // Stopped 40 minutes after its start (the servers' clock), it costs 40 minutes.
        backend.server.areas.clockOffset = Duration.ofMinutes(40)
        // noPsp is never reached: the stop goes through backend.creator, and the next line checks
        // the server's record for the token.
        val stopped = (ParkingStopRequestComponent(backend.creator, device, noPsp).stopParking(session.token, null).value() as ParkingStopRequestResponse).parkingSession
        assertTrue(parking.stopped)
        assertEquals(emptyList<String>(), running())
        // 40 minutes at 12 kr an hour gives 12 × 40 / 60 = 8.0, within the same 0.21 delta.
        assertEquals(8.0, stopped.actualPriceModel.priceTotal, 0.21)
    }

    @Test
    fun aParkingPaidByCardStartsOnceTheProviderAuthorisesItsPaymentAndStops() {
        AppContext.application = RuntimeEnvironment.getApplication()
        val card = backend.server.areas.payments.registerCard("device-42", "4571000011112222", 2, "12", "2030", "pin-hash")
        val gson = getConverterFactory(PspRetrofitSingletons.primary)
        val start = PSPParkingStartRequestComponent(backend.service(PSPParkingRetrofitService::class.java, "appservice", gson), AppCoroutineScopeProviderImpl())
        // Prices one hour on each call. A failed start leaves no server parking for this card, as
        // the following lines check.
        fun start() = start.startParkingPaymentCard(card, "VT-1", null, null, null, null, priceFor(1), false, null).blockForResult(10.0)!!

        // Declined until the card's issuer authorises the payment.
        assertTrue(start() is Result.Error)
        assertTrue(backend.server.areas.parkings.values.none { it.card == card })
        // Authorising the card on the server is what lets the second, otherwise identical, start
        // succeed.
        backend.server.areas.payments.authoriseCard(card)
        val token = ((start() as Result.Success<*>).value as ParkingStartResponse).parkingSessionResponse.token
        // The provider stop service is built on the same app-service area and converter as the
        // start service.
        val stop = PSPParkingStopRequestComponent(backend.service(PSPStopRetrofitService::class.java, "appservice", gson), AppCoroutineScopeProviderImpl())
        assertTrue(stop.stopParking(token).blockForResult(10.0) is Result.Success)
        assertTrue(backend.server.areas.parkings.getValue(token).stopped)
    }
}
