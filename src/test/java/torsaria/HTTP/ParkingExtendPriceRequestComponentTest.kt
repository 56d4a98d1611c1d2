package torsaria.HTTP

import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponent
import dk.brarono.okdevicekit.model.identification.device.DeviceIdProviderComponentProviderProtocol
import dk.brarono.okservicetimekit.di.ServiceTimeKitModule
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import java.math.BigDecimal
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Parking: the price of extending an active parking to a new end time, asked of the parking server. */
@RunWith(RobolectricTestRunner::class)
class ParkingExtendPriceRequestComponentTest {

    private val backend = AppBackend()
    /** The server's active parking: AB12345 in area 1234 at 12 kr an hour, started from device-42. */
    private val parking = backend.server.areas.parkings.getValue("PK-1")

    /** The registered device (its id comes from the device registration, outside this job). */
    private val device = object : DeviceIdProviderComponentProviderProtocol {
        var id: String? = "device-42"
        override fun deviceId() = Promise<String, Throwable, Any?>().apply {
            id?.let { returnValue(it) } ?: returnError(IllegalStateException("device not registered"))
        }
        override suspend fun publicDeviceId() = deviceId()
    }

    @After
    fun tearDown() = backend.close()

    private fun extendTo(endTime: Date): Result<Any?, Throwable> {
        val serverClock = ServiceTimeKitModule.parkingServiceTimeComponent(ParkingServerTimeRequestComponent(backend.creator))
        val component = ParkingExtendPriceRequestComponent(backend.creator, DeviceIdProviderComponent(device), parking.token, ParkingPriceRequestValidator(serverClock))
        return component.price(endTime, null).blockForResult(10.0)!!
    }

    private fun minutesAfterEnd(minutes: Long) = Date.from(parking.end.plusMinutes(minutes).toInstant())

    @Test
    fun anActiveParkingIsPricedToItsNewEndTime() {
        val quoted = (extendTo(minutesAfterEnd(90)) as Result.Success).value as ParkingPrice

        assertEquals(listOf(parking.end.plusMinutes(90).toInstant()), parking.askedEnds.map { it.toInstant() })
        assertEquals(18.0, quoted.priceTotal, 0.0)
        assertEquals(90, quoted.parkingPriceCalculation.paidDurationInMinutes)
        assertEquals(BigDecimal("20.00"), quoted.appPaymentReservationAmount)
    }

    @Test
    fun anEndTimeBeforeTheServersClockAnUnregisteredDeviceAndServerRefusalsGiveNoPrice() {
        // The parking server's clock decides, not the phone's: an hour from now is already past there.
        backend.server.areas.clockOffset = Duration.ofDays(1)
        val past = (extendTo(Date(System.currentTimeMillis() + 3_600_000)) as Result.Error).error
        assertEquals(ParkingRequestError.definedError(20020), past)
        backend.server.areas.clockOffset = Duration.ZERO

        device.id = null
        assertTrue((extendTo(minutesAfterEnd(90)) as Result.Error).error is ParkingRequestError.unknownError)
        assertTrue(parking.askedEnds.isEmpty())

        // A refusal the server explains (the area is closed then) keeps its code and text, not yet shown to the user.
        device.id = "device-42"
        val refused = (extendTo(minutesAfterEnd(6 * 60)) as Result.Error).error as ParkingRequestError.definedError
        assertEquals(20031, refused.code)
        assertFalse(refused.isHandled)
        assertEquals("Området er lukket", refused.errorMessage)
    }
}
