package torsaria.HTTP

import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponent
import dk.brarono.okdevicekit.model.identification.device.DeviceIdProviderComponentProviderProtocol
import com.google.gson.Gson
import dk.brarono.okservicetimekit.di.ServiceTimeKitModule
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import java.math.BigDecimal
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import torsaria.parking.ParkingExtendPriceRequest

/** Job H3 (parking): the price of extending an active parking to a new end time, asked of the parking server. */
@RunWith(RobolectricTestRunner::class)
class ParkingExtendPriceRequestComponentTest {

    private val server = BackendTestServer()

    /** The registered device (its id comes from the device registration, outside this job). */
    private val device = object : DeviceIdProviderComponentProviderProtocol {
        var id: String? = "device-42"
        override fun deviceId() = Promise<String, Throwable, Any?>().apply {
            id?.let { returnValue(it) } ?: returnError(IllegalStateException("device not registered"))
        }
        override suspend fun publicDeviceId() = deviceId()
    }

    @After
    fun tearDown() = server.close()

    private fun extendTo(endTime: Date): Result<Any?, Throwable> {
        val serverClock = ServiceTimeKitModule.parkingServiceTimeComponent(ParkingServerTimeRequestComponent(server.creator))
        val component = ParkingExtendPriceRequestComponent(server.creator, DeviceIdProviderComponent(device), "session-7", ParkingPriceRequestValidator(serverClock))
        return component.price(endTime, null).blockForResult(10.0)!!
    }

    private fun serverTimeIs(time: String) = server.answers("HentParkeringServiceTid", """{"HentParkeringServiceTidResult":{"ParkeringServiceTid":"$time"}}""")

    private val price = """{"ParkeringService_ParkeringPrisBeregning":{"registreringsnr":"AB12345","priceTotal":24.5,"moms":4.9,
        "gebyrInclMoms":0.0,"priceCalculation":{"price":24.5,"startTime":"2026-01-01T10:00:00+01:00","endTime":"2026-01-01T12:00:00+01:00",
        "paidDurationInMinutes":120,"type":"extend","detailsJson":"{}"},"pricePolicyOjectId":"pp-1","parkingAreaObjectId":"1234",
        "paymentReservationPriceTotal":30.0,"calculationStartsInRestrictedPeriod":false}}"""

    @Test
    fun anActiveParkingIsPricedToItsNewEndTime() {
        serverTimeIs("2026-01-01T10:30:00+01:00")
        server.answers("BeregnParkeringNySluttidPris", price)

        val quoted = (extendTo(Date.from(java.time.OffsetDateTime.parse("2026-01-01T12:00:00+01:00").toInstant())) as Result.Success).value as ParkingPrice

        val sent = Gson().fromJson(server.sent("BeregnParkeringNySluttidPris").single(), ParkingExtendPriceRequest::class.java)
        assertEquals(ParkingExtendPriceRequest("2026-01-01T12:00:00.000+01:00", "session-7", "device-42", true), sent)
        assertEquals(24.5, quoted.priceTotal, 0.0)
        assertEquals(120, quoted.parkingPriceCalculation.paidDurationInMinutes)
        assertEquals(BigDecimal("30.00"), quoted.appPaymentReservationAmount)
    }

    @Test
    fun anEndTimeBeforeTheServersClockAnUnregisteredDeviceAndServerRefusalsGiveNoPrice() {
        // The parking server's clock decides, not the phone's: an hour from now is already past there.
        serverTimeIs("2099-01-01T10:00:00+01:00")
        server.answers("BeregnParkeringNySluttidPris", price)
        val past = (extendTo(Date(System.currentTimeMillis() + 3_600_000)) as Result.Error).error
        assertEquals(ParkingRequestError.definedError(20020), past)
        assertTrue(server.sent("BeregnParkeringNySluttidPris").isEmpty())

        serverTimeIs("2026-01-01T10:30:00+01:00")
        val noon = Date.from(java.time.OffsetDateTime.parse("2026-01-01T12:00:00+01:00").toInstant())
        device.id = null
        assertTrue((extendTo(noon) as Result.Error).error is ParkingRequestError.unknownError)
        assertTrue(server.sent("BeregnParkeringNySluttidPris").isEmpty())

        // A refusal the server explains keeps its code and text, not yet shown to the user.
        device.id = "device-42"
        server.answers("BeregnParkeringNySluttidPris", """{"ErrorCode":20031,"ErrorDescription":"Området er lukket"}""", status = 400)
        val refused = (extendTo(noon) as Result.Error).error as ParkingRequestError.definedError
        assertEquals(20031, refused.code)
        assertFalse(refused.isHandled)
        assertEquals("Området er lukket", refused.errorMessage)
    }
}
